/*
 * Groups summary income figures as nullable strings, alongside a non-null list of Profit entries.
 */
package com.talnevel.dgj.entity.response

data class IncomeChartData (
    val yesterdayTradeTotal: String?,//收益交易笔数(30+33)之和
    val tradeProfitTotal30: String?,//交易分润汇总(30分润类型)
    val tradeProfitTotal33: String?,//交易分润汇总(33分润类型)
    val tradeProfitTotal: String?,//交易分润汇总(30+33)之和
    val activityProfitTotal: String?,//返活动分润汇总
    val profits: List<Profit>
)
