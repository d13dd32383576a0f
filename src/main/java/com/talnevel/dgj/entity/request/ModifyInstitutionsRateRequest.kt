/*
 * Required orgId plus rate entries; the list itself may be null.
 */
package com.talnevel.dgj.entity.request

data class ModifyInstitutionsRateRequest(
    val orgId: String,
    val rateInfoList: List<ModifyInstitutionsRateChild>?
)
