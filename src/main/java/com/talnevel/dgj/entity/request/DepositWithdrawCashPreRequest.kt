/*
 * Holds a non-null orgId with nullable payAmount and businessType strings.
 */
package com.talnevel.dgj.entity.request

data class DepositWithdrawCashPreRequest(
        val orgId: String,
        val payAmount : String?,
        val businessType : String?
)
