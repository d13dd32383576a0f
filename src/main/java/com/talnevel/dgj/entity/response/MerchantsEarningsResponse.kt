package com.talnevel.dgj.entity.response

/**
 * 商户收益统计
 */
data class MerchantsEarningsResponse(
        val accuIncome: String?
)
