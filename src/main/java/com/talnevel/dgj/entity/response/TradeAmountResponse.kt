package com.talnevel.dgj.entity.response

/**
 *    desc   : 交易金额响应类
 */
data class TradeAmountResponse(
    val tradeTime: String?,
    val tradeAmount: String?
)
