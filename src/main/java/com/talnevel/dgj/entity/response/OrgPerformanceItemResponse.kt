/*
 * Holds one organisation's performance entry, where all five properties are non-null Strings that
 * each must be supplied.
 */
package com.talnevel.dgj.entity.response

data class OrgPerformanceItemResponse(
    val orgId: String,
    val orgName: String,
    val userType: String,
    val tradeAmount: String,
    val devoteAmount: String
)
