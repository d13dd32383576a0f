/*
 * Holds relationType, orgId and orderType; all three are non-null strings.
 */
package com.talnevel.dgj.entity.request

data class TerminalDetailsRequest(
    val relationType: String,
    val orgId: String,
    val orderType: String,
)
