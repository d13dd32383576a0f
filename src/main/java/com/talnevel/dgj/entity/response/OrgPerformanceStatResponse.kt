/*
 * Holds six nullable string totals of performance statistics; any of them may be null.
 */
package com.talnevel.dgj.entity.response

data class OrgPerformanceStatResponse(
        val tradeTotal:String?,
        val deviceAmount:String?,
        val shopAmount:String?,
        val totalAmount:String?,
        val activityTotal:String?,
        val targetAmount:String?
)
