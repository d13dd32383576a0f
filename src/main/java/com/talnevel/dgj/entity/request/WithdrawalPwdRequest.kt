/*
 * Holds orgId, payAmount, appPayId and password, all required non-null strings.
 */
package com.talnevel.dgj.entity.request

data class WithdrawalPwdRequest(
    val orgId: String,
    val payAmount: String,
    val appPayId: String,
    val password: String
)
