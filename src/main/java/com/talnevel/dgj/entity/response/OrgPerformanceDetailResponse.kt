/*
 * Holds a performance summary with day and month totals plus two nullable lists of item rows, and
 * every scalar value is a nullable String.
 */
package com.talnevel.dgj.entity.response

/**
 * orgList and detailList use the same item type, so rows in both lists carry the same eleven
 * fields.
 */
data class OrgPerformanceDetailResponse(
    val tradeDate: String?,
    val profitAmount: String?,
    val returnAmount: String?,
    val dayAmount: String?,
    val dayActiveAmount: String?,
    val dayActiveTotal: String?,
    val targetTotal: String?,
    val monthAmount: String?,
    val monthActiveAmount: String?,
    val monthActiveTotal: String?,
    val activeTotal: String?,
    val devoteAmount: String?,
    val tradeAmount: String?,
    val orgList: List<OrgPerformanceDetailItemResponse>?,
    val detailList: List<OrgPerformanceDetailItemResponse>?
)
