package com.talnevel.dgj.entity.request

/**
 * 登录请求参数
 */
data class LoginRequest(
    val phoneNumber: String,
    val password: String
)
