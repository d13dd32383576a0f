/*
 * Immutable data class wrapping one nullable string, agentRegisterUserId.
 */
package com.talnevel.dgj.entity.request

data class PushQueryRequest(
        val agentRegisterUserId: String?
)
