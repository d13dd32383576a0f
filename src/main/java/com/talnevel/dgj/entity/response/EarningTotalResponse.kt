package com.talnevel.dgj.entity.response

/**
 * Description: 总收益
 */

data class EarningTotalResponse(val tradeProfitAmount: String?,
                                val profitTotalAmount: String?,
                                val fxAmount: String?)
