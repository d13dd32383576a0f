package com.talnevel.dgj.entity.response

/**
 * @description 代理收益
 */
data class ShopPerformanceResponse(
    val profitAmount: String?, //本月代理商收益
    val profitAmountTotal: String?, //累计代理商收益
    val tradeAmount: String?, //本月交易量
    val tradeAmountTotal: String?, //累计交易量
    val activeTotal: String?, //本月活跃用户
    val activeAllTotal: String?  //累计活跃用户
)
