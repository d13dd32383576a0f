/*
 * Wraps a single non-null orgId string as an immutable request object.
 */
package com.talnevel.dgj.entity.request

data class AgentRequest(
    val orgId: String
)
