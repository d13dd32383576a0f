package com.talnevel.dgj.entity.response

/**
 * All six totals stay strings; nothing here parses or formats them.
 */
data class MonthTradingResp(
        val monthAll: String, //团队当月交易
        val dayAll: String, //团队今日交易
        val monthMine: String, //我的当月交易
        val dayMine: String, //我的今日交易
        val monthChild: String, //机构当月交易
        val dayChild: String//机构今日交易
)
