package com.talnevel.dgj.entity.request

/**
 * 合伙人详情请求参数
 */
data class PartnerDetailRequest(
        val id: String,
        val userId: String,
        val userType: String
)
