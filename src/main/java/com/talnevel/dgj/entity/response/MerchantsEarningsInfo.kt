package com.talnevel.dgj.entity.response

/**
 * 商户收益(按日/按月)
 */
data class MerchantsEarningsInfo(
        val time: String?,
        val totalAmount: String?,
        val profitAmount: String?,
        val commissionAmount: String?,
        val depositProfitAmount: String?,
        val tradeAmount: String?,
        val addTerminal: String?
)
