/*
 * Immutable data class where orgId and userName are required and userId, relationType and userType
 * may be null.
 */
package com.talnevel.dgj.entity.request

data class PartnerListRequest(
        val orgId: String,
        val userId: String?,
        val relationType: String?,
        val userType: String?,
        val userName: String
)
