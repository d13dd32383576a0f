/*
 * Holds debit and credit card rates for one trade type; only tradeType can be reassigned after
 * construction.
 */
package com.talnevel.dgj.entity.response

data class CommonRateResponse(
    var tradeType: String,
    val debitCardRate: String,
    val creditCardRate: String,
    val singleT0Cost: String?,
    val mercDebitCardRate: String?,
    val mercCreditCardRate: String?
)
