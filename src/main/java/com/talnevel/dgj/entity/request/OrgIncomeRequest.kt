/*
 * Groups orgId, queryDateType, startTime and endTime, all required non-null strings.
 */
package com.talnevel.dgj.entity.request

data class OrgIncomeRequest(
    val orgId: String,
    val queryDateType: String,
    val startTime: String,
    val endTime: String
)
