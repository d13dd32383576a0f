package com.talnevel.dgj.entity.response

/**
 * 品牌下政策信息(JavaBean)
 */
data class SelectPolicyInfoResponse(
        val deviceType: String?, //	String	设备类型
        val policyName: String?, //	String	政策名称
        val policyId: String? //	String	政策编号
)
