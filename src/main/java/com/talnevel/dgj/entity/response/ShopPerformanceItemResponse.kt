package com.talnevel.dgj.entity.response

/**
 * @description 业绩明细
 */
data class ShopPerformanceItemResponse(
    val shopId: String,
    val shopName: String,
    val tradeAmount: String, //月交易量
    val devoteAmount: String, //月贡献量
    val shopStatus: String//店铺循环状态
)
