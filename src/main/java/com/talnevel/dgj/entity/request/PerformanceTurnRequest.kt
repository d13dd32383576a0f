/*
 * Immutable data class pairing two non-null strings, orgId and type.
 */
package com.talnevel.dgj.entity.request

data class PerformanceTurnRequest(
        val orgId: String,
        val type: String
)
