package com.talnevel.dgj.entity.response

/**
 * @description 总收益
 */
data class ActivityIncomeTotalResponse(
    val cashbackAmountTotal: String
)
