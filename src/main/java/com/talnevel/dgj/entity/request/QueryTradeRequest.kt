/*
 * Holds trade query filters: orgId and payTime are required, and the rest may be null.
 */
package com.talnevel.dgj.entity.request

data class QueryTradeRequest(
    val devNo: String?,
    val shopNo: String?,
    val orgId: String,
    val payTime: String,
    val payType: String?
)
