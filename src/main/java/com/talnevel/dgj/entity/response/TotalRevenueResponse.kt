/*
 * Carries three nullable revenue figures as strings: profit distribution, agent commission and
 * yesterday's total.
 */
package com.talnevel.dgj.entity.response

data class TotalRevenueResponse(
    /**
     * 分润分配
     */
    val profitDistribution: String?,
    /**
     * 代理商佣金分润
     */
    val commissionCashBack: String?,
    /**
     * 昨日总收益
     */
    val yesterdayTotalRevenue: String?
)
