/*
 * Immutable data class pairing an Int timeType with a non-null orgId string.
 */
package com.talnevel.dgj.entity.request

data class PartnerLineChartRequest(
        val timeType: Int,
        val orgId: String
)
