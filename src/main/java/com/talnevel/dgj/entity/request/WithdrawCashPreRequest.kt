/*
 * Holds a required orgId and a payAmount that may be null, kept as a string.
 */
package com.talnevel.dgj.entity.request

data class WithdrawCashPreRequest(
    val orgId: String,
    val payAmount: String?
)
