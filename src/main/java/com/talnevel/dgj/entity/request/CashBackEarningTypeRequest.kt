package com.talnevel.dgj.entity.request

/**
 * describe : 收益类型
 */
data class CashBackEarningTypeRequest(val orgId: String) {
}
