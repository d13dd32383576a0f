package com.talnevel.dgj.entity.response

/**
 * 查询用户归属区域(JavaBean)
 */
data class SelectAgentNameResponse(
        val orgName: String?, //	String	机构名称
        val userType: String? //	String	用户类型
)
