/*
 * Combines overall incoming and outgoing amounts with a nullable list of per-month totals.
 */
package com.talnevel.dgj.entity.response

data class DayBookStatusResponse(
    val entryAmount: String?,
    val outAmount: String?,
    val totalAmount: List<DayBookMonthResponse>?
)
