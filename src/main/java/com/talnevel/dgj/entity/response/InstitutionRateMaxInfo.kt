/*
 * Nullable maximum card, debit and single values per tradeType, stored as unparsed strings.
 */
package com.talnevel.dgj.entity.response

data class InstitutionRateMaxInfo(
    val tradeType: String?,
    val maxCardRate: String?,
    val maxDebitRate: String?,
    val maxSingle: String?,
)
