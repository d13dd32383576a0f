package com.talnevel.dgj.entity.request

/**
 * 积分券额查询
 */
data class IntegralDetailRequest(
    val orgId: String
)
