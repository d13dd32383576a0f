/*
 * Carries eleven performance figures, covering month, day, activity and four targets, all as
 * nullable strings so any may be null.
 */
package com.talnevel.dgj.entity.response

data class OrgPerformanceResponse(
        val monthAmount:String?,
        val monthActiveAmount:String?,
        val monthActiveTotal:String?,
        val dayAmount:String?,
        val dayActiveAmount:String?,
        val dayActiveTotal:String?,
        val activityAmount:String?,
        val returnTarget:String?,
        val firstTarget:String?,
        val secondTarget:String?,
        val thirdTarget:String?
)
