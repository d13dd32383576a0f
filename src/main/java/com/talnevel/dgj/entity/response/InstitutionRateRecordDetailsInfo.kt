/*
 * One trade type's debit, credit and single T0 values as nullable strings.
 */
package com.talnevel.dgj.entity.response

data class InstitutionRateRecordDetailsInfo(
    val tradeType: String?,
    val debitCardRate: String?,
    val creditCardRate: String?,
    val singleT0Cost: String?,
)
