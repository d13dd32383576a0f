package com.talnevel.dgj.entity.request

/**
 * 代理商分润接口入参
 */
data class QueryProfitRequest(
    val devNo: String?,
    val shopNo: String?,
    val orgId: String,
    val payType: String?,
    val payTime: String
)
