/*
 * Pairs orgId with orgName as an immutable, non-null request value.
 */
package com.talnevel.dgj.entity.request

data class AlterUserNameRequest(
    val orgId: String,
    val orgName: String
)
