package com.talnevel.dgj.entity.request

/**
 * 划拨机构划拨终端的筛选条件 除orgId不能为空,其他条件都可为空
 */
data class TerminalsInOrgRequest(
    val orgId: String,
    val deviceTypeId: String? = null,
    val activityNo: String? = null,
    val devNoStart: String? = null,
    val devNoEnd: String? = null,
    val bindStatus: String? = null,
    val selectAllFlag: String? = null //true/false,是否全选
)
