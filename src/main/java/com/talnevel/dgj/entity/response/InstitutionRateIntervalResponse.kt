/*
 * Holds nullable lists of minimum-rate and maximum-rate entries; either list may be null.
 */
package com.talnevel.dgj.entity.response

data class InstitutionRateIntervalResponse(
    val rateInfos: List<InstitutionRateMinInfo>?,
    val deviceFeeList: List<InstitutionRateMaxInfo>?,
)
