/*
 * Creation and effect times plus a mutable, nullable list of per-type rate details.
 */
package com.talnevel.dgj.entity.response

data class InstitutionRateRecordDetailsResponse(
    val createTime: String?,
    val effectTime: String?,
    val updatefeeRecordDtos: MutableList<InstitutionRateRecordDetailsInfo>?,
)
