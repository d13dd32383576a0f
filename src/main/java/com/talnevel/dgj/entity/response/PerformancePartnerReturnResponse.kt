/*
 * Holds total, allocation, substance, purchase and deposit figures as count and amount strings,
 * and every field may be null.
 */
package com.talnevel.dgj.entity.response

/**
 * Substance comes before purchase among the counts but after it among the amounts, so positional
 * arguments are easy to misorder.
 */
data class PerformancePartnerReturnResponse(
    val totalCount: String?,
    val allocationCount: String?,
    val  substanceCount: String?,
    val purchaseCount: String?,
    val  depositCount: String?,
    val totalAmount: String?,
    val allocationAmount: String?,
    val purchaseAmount: String?,
    val  substanceAmount: String?,
    val depositAmount: String?
)
