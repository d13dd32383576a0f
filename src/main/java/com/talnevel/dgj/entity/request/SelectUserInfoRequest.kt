/*
 * Pairs phoneNumber with agentRegisterUserId, both required non-null Strings, and data class
 * equality compares both.
 */
package com.talnevel.dgj.entity.request

data class SelectUserInfoRequest(
        val phoneNumber: String,
        val agentRegisterUserId: String
)
