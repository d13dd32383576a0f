/*
 * orgId must be passed but may be null; the three time fields default to null.
 */
package com.talnevel.dgj.entity.request

data class OrgPerformanceDetailRequest(
    val orgId: String?,
    val timeType: String? = null,
    val startTime: String? = null,
    val endTime: String? = null
)
