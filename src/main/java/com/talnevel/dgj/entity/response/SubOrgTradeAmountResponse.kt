package com.talnevel.dgj.entity.response

/**
 * @Description: 当前用户下所有直属下级的交易量总和
 */
data class SubOrgTradeAmountResponse(
    val txnDate: String?,
    val txnAmt: String?
)
