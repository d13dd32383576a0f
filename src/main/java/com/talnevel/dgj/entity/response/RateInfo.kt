/*
 * Holds one pay type's debit card cap and its card rates, kept as text.
 */
package com.talnevel.dgj.entity.response

/**
 * Only payType may be null; the other three fields are always present.
 */
data class RateInfo (
    val payType: String?,
    val debitCardTop: String,
    val creditCardRate: String,
    val debitCardRate: String//借记卡费率
)
