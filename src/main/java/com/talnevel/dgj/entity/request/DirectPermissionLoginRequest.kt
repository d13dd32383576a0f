/*
 * Holds two nullable strings, orgId and dataStatus, with no default values.
 */
package com.talnevel.dgj.entity.request

data class DirectPermissionLoginRequest(
        val orgId: String?,
        val dataStatus :String?
)
