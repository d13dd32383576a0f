/*
 * Holds one trade type's fee values as nullable strings, left unparsed.
 */
package com.talnevel.dgj.entity.response

/**
 * All fourteen properties are nullable and have no defaults, so each must be passed, even as null.
 */
data class TerminalRate(
    val tradeType: String?,
    val debitCardFee: String?,
    val creditCardFee: String?,
    val debitCardFeeTop: String?,
    val debitCardFeeLow: String?,
    val debitCardFeeHigh: String?,
    val creditCardFeeLow: String?,
    val creditCardFeeHigh: String?,
    val debitCardWithdrawFee: String?,
    val creditCardWithdrawFee: String?,
    val debitCardWithdrawFeeHigh: String?,
    val debitCardWithdrawFeeLow: String?,
    val creditCardWithdrawFeeHigh: String?,
    val creditCardWithdrawFeeLow: String?
)
