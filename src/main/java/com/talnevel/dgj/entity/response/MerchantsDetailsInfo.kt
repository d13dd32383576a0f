package com.talnevel.dgj.entity.response

/**
 * 商户交易排行
 */
data class MerchantsDetailsInfo(
        val shopName: String?,
        val phoneNo: String?,
        val tradeAmount: String?
)
