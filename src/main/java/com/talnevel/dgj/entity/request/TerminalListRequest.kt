package com.talnevel.dgj.entity.request

/**
 * devNo is non-null here, unlike TerminalRateRequest, where it may be null.
 */
data class TerminalListRequest(
    val orgId: String,//机构ID
    val devNo: String,//设备编号
    val devStatus: Int,//是否激活：-1.全部 0.否 1.是
    val relationType: String?,//所在机构层级
    val optionStatus: Int//绑定状态：-1.全部 0.未绑定 1.已绑定
)
