package com.talnevel.dgj.entity.response

/**
 * 创建机构或直营的结果: 新机构的id和名称
 */
data class OpenOrgOrDirectlyResponse(
        val orgId: String?,
        val orgName: String?
)
