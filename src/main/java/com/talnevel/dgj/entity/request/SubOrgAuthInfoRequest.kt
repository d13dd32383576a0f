/*
 * Holds two nullable strings, the same shape as SubOrgCommonInfoRequest but a separate type.
 */
package com.talnevel.dgj.entity.request

data class SubOrgAuthInfoRequest(
     val agentId: String?,
     val relationType:String?,
)
