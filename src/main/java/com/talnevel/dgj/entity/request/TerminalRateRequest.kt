/*
 * Carries a single devNo, which is nullable, as its only property.
 */
package com.talnevel.dgj.entity.request

data class TerminalRateRequest(
    val devNo: String?
)
