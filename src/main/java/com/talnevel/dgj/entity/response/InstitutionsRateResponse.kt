package com.talnevel.dgj.entity.response

/**
 *         分润信息查询返回实体
 */
data class InstitutionsRateResponse(
    val rateFlag: Boolean? = true,
    val rateInfos: List<InstitutionsRateInfo>?
)
