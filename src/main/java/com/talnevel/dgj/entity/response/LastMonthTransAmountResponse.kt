package com.talnevel.dgj.entity.response

/**
 * 上一个月的总金额
 */
data class LastMonthTransAmountResponse(
    val lastMonthTransAmount: String?   //	上一月交易总金额
)
