/*
 * Immutable data class wrapping a single orgId string, which may be null.
 */
package com.talnevel.dgj.entity.request

data class PerformanceTotalRequest(
        val orgId: String?
)
