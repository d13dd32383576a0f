/*
 * Carries one msgId, which may be null when a caller passes null.
 */
package com.talnevel.dgj.entity.request

data class OfficialMessageDetailsRequest(
    val msgId: String?
)
