/*
 * Holds one trade type's debit-card rate, credit-card rate and single T0 cost, all as nullable
 * strings.
 */
package com.talnevel.dgj.entity.response

data class InstitutionsRateInfo(
        val tradeType: String?,
        val debitCardRate: String?,
        val creditCardRate: String?,
        val singleT0Cost: String?)
