/*
 * Holds a fuller registration's values, including identity data and three photo fields, each a
 * required non-null String.
 */
package com.talnevel.dgj.entity.request

data class RegisterNewRequest(
        val recommendCode: String,
        val phoneNumber: String,
        val userPwd: String,
        val confirmPwd: String,
        val userRealName: String,
        val identityNo: String,
        val frontPhoto: String,
        val reversePhoto: String,
        val handsetPhoto: String,
        val shareType: String,
        val userEmail: String
)
