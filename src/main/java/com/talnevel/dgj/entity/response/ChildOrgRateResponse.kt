package com.talnevel.dgj.entity.response

/**
 *  子代理商 成本费率
 */
data class ChildOrgRateResponse(
    val creditCardRate: String,
    val debitCardRate: String,
    val debitCardTop: String,
    val mercCreditCardRate: String,
    val mercDebitCardRate: String,
    val mercDebitCardTop: String,
    val payType: String
)
