/*
 * Immutable data class of three nullable strings: orgId, type and returnFieldType.
 */
package com.talnevel.dgj.entity.request

data class PerformanceTotalDetailRequest(
        val orgId: String?,
        val type: String?,
        val returnFieldType: String?
)
