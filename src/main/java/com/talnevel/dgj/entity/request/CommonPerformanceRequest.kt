/*
 * Immutable data class that pairs an orgId with a directOrPartner string; both are required.
 */
package com.talnevel.dgj.entity.request

data class CommonPerformanceRequest(
    val orgId: String,
    val directOrPartner: String
)
