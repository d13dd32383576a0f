/*
 * Holds one cashback record keyed by devNo; every field, amounts and counts included, is a
 * nullable String.
 */
package com.talnevel.dgj.entity.response

data class CashBackDetailResponse(
    val devNo: String?,
    val cashbackType: String?,
    val payType: String?,
    val createTime: String?,
    // 总返现金额
    val totalCashbackAmount: String?,
    // 总交易金额
    val profitTotalAmount: String?,
    // 交易笔数
    val times: String?
)
