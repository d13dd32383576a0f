/*
 * Minimum-value counterpart of InstitutionRateMaxInfo; every field is a nullable, unparsed string.
 */
package com.talnevel.dgj.entity.response

data class InstitutionRateMinInfo(
    val tradeType: String?,
    val minCardRate: String?,
    val minDebitRate: String?,
    val minSingle: String?,
)
