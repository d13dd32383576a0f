/*
 * Requires orgId, payAmount, appPayId and password as non-null strings; only businessType may be
 * null.
 */
package com.talnevel.dgj.entity.request

data class DepositWithdrawalPwdRequest(
        val orgId: String,
        val payAmount :String,
        val appPayId: String,
        val password: String,
        val businessType : String?
)
