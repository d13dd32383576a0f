/*
 * Carries four nullable Strings, orgId, relationType, timeType and timeSel, any of which may be
 * null.
 */
package com.talnevel.dgj.entity.request

data class ReturnsDetailedRequest(
        val orgId: String?,
        val relationType: String?,
        val timeType: String?,
        val timeSel: String?
)
