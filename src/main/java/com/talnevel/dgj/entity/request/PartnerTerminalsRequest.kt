/*
 * Immutable data class whose two string fields, orgId and orderType, may both be null.
 */
package com.talnevel.dgj.entity.request

data class PartnerTerminalsRequest(
        val orgId: String?,
        val orderType: String?
)
