package com.talnevel.dgj.entity.request

/**
 * 网上商户发起身份验证
 */
data class IdentityRequest(
    val idName :String,
    val idNo: String
)
