/*
 * Holds smsCode, recommendCode, both password fields, shareType and phoneNumber for registration,
 * all required non-null Strings.
 */
package com.talnevel.dgj.entity.request

data class RegisterRequest(
        val smsCode: String,
        val recommendCode: String,
        val userPwd: String,
        val confirmPwd: String,
        val shareType: String,
        val phoneNumber: String
)
