/*
 * Wraps one nullable time string; callers must handle null before formatting it.
 */
package com.talnevel.dgj.entity.response

data class InstitutionRateRecordResponse(
    val time: String?,
)
