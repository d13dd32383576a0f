package com.talnevel.dgj.entity.request

/**
 * 解绑机构
 *
 * agentOrgId  机构号
 *
 */
data class UnbindInstitutionsRequest(
    val agentOrgId: String
)
