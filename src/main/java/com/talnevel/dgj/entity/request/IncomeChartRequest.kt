package com.talnevel.dgj.entity.request

/**
 * 首页- 我的收益图表
 */
data class IncomeChartRequest(
    val orgId: String,
    val type: Int,
    val isDistinctType: String
)
