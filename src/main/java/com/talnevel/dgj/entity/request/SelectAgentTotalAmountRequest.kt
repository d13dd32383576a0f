/*
 * Wraps one nullable orgId, so the request can be built without an id.
 */
package com.talnevel.dgj.entity.request

data class SelectAgentTotalAmountRequest(
        val orgId: String?
)
