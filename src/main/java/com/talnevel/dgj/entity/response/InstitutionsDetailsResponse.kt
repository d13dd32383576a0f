package com.talnevel.dgj.entity.response

/**
 * 企业认证
 */
data class InstitutionsDetailsResponse(
        val orgNo: String?,
        val orgName: String?,
        val userRealName: String?,
        val userName: String?,
        val area: String?,
        val userAddress: String?,
        val bizScope: String?,
        val cerNo: String?,
        val orgType: String?
)
