/*
 * Wraps a single non-null orgId; value equality comes from data class.
 */
package com.talnevel.dgj.entity.request

data class TerminalStatisticalRequest(
    val orgId: String,
)
