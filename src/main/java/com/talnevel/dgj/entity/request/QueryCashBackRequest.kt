/*
 * Immutable data class where orgId and cashbackTime are required and devNo, shopNo and
 * cashbackType may be null.
 */
package com.talnevel.dgj.entity.request

data class QueryCashBackRequest(
        val devNo: String?,
        val shopNo: String?,
        val orgId: String,
        val cashbackTime: String,
        val cashbackType: String?
)
