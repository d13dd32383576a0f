/*
 * Holds one row of organisation performance figures as nullable strings, so amounts and dates stay
 * text and any of them may be null.
 */
package com.talnevel.dgj.entity.response

data class OrgPerformanceDetailItemResponse(
    val tradeAmount: String?,
    val sumAmount: String?,
    val activeTotal: String?,
    val targetTotal: String?,
    val profitAmount: String?,
    val returnAmount: String?,
    val tradeDate: String?,
    val tradeMonth: String?,
    val devoteAmount: String?,
    val orgId: String?,
    val orgType : String?
)
