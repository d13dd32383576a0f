/*
 * Pairs a non-null orgId with a non-null flagType, both required.
 */
package com.talnevel.dgj.entity.request

data class OrgPerformanceRequest(
        val orgId: String,
        val flagType:String
)
