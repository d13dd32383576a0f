/*
 * Holds relation type, org id, time type and begin/end strings, all non-null.
 */
package com.talnevel.dgj.entity.request

data class MerchantsDetailsRequest(
    val relationType: String,
    val orgId: String,
    val timeType: String,
    val begin: String,
    val end: String
)
