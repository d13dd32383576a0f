/*
 * Groups three required, non-null strings (orgId, userId, userEmail); none can be omitted or null.
 */
package com.talnevel.dgj.entity.request

data class UserEmailRequest(
    val orgId: String,
    val userId: String,
    val userEmail: String
)
