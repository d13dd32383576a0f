/*
 * Holds the fields for a withdraw password request, where four string fields are required and
 * non-null.
 */
package com.talnevel.dgj.entity.request

/**
 * Only oldWithdrawPwd is mutable; it and smsCode default to null when left out.
 */
data class CommonPasswordRequest(
    val userId: String,

    val phoneNumber: String,

    // 新密码
    val newWithdrawPwd: String,

    // 确认密码
    val confirmWithdrawPwd: String,

    // 旧密码
    var oldWithdrawPwd: String? = null,

    // 验证码
    val smsCode: String? = null

)
