package com.talnevel.dgj.entity.request

/**
 * 机构长期分润详情查询
 */
data class InstitutionRateRecordDetailsRequest(
val orgId:String?,
val time:String?
)
