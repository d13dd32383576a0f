/*
 * Three required strings; singleT0Cost defaults to null and may be omitted.
 */
package com.talnevel.dgj.entity.request

data class ModifyInstitutionsRateChild(
    val tradeType: String,
    val debitCardRate: String,
    val creditCardRate: String,
    val singleT0Cost: String? = null
)
