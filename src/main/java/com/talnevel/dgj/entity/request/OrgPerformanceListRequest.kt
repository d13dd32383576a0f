/*
 * Takes three nullable strings, each required as an argument because none has a default.
 */
package com.talnevel.dgj.entity.request

data class OrgPerformanceListRequest(
    val orgId: String?,
    val userType: String?,
    val tradeType: String?
)
