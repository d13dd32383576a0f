/*
 * Pairs a month label with its incoming and outgoing amounts, all as nullable strings.
 */
package com.talnevel.dgj.entity.response

data class DayBookMonthResponse(
    val billMonth: String?,
    val entryAmount: String?,
    val outAmount: String?
)
