package com.talnevel.dgj.entity.request

/**
 * 账户明细查询参数
 */
data class BalanceDetailRequest(
        val orgId: String?,
        val direction: String?,
        val startTime: String?,
        val endTime: String?
)
