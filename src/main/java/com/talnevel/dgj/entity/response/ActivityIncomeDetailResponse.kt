package com.talnevel.dgj.entity.response

/**
 * @description 活动收益明细
 */
data class ActivityIncomeDetailResponse(
    val orgId: String,
    val reachTime: String,
    val shopName: String,
    val cashbackAmount: String,
)
