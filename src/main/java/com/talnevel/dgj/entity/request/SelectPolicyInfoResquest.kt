/*
 * Holds a nullable orgId and businessType, either of which the caller may leave null.
 */
package com.talnevel.dgj.entity.request

data class SelectPolicyInfoResquest(
        val orgId: String?,
        val businessType: String?
)
