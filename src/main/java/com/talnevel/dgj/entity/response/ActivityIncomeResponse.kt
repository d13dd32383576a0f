package com.talnevel.dgj.entity.response

/**
 * @description 活动收益
 */
data class ActivityIncomeResponse(
    val orgId: String,
    val statisticsTime: String,
    val statisticsTimeDay: String,
    val cashbackAmountTotal: String,
)
