/*
 * Holds a required orgId and a relationType that may be null.
 */
package com.talnevel.dgj.entity.request

data class TerminalInfoRequest(
    val orgId: String,
    val relationType: String?
)
