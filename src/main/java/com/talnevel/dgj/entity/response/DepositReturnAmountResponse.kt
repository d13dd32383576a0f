package com.talnevel.dgj.entity.response

/**
 * 返现金额返回值
 */
data class DepositReturnAmountResponse(
    //返现金额
    val returnAmount: String?
)
