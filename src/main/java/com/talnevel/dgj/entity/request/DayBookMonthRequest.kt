/*
 * Immutable holder of five nullable strings: orgId, relationType, timeType, timeS and timeE.
 */
package com.talnevel.dgj.entity.request

data class DayBookMonthRequest(
        val orgId: String?,
        val relationType : String?,
        val timeType : String?,
        val timeS :String?,
        val timeE :String?
)
