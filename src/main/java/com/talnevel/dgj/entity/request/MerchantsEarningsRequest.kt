/*
 * Data class of five non-null strings, compared and copied by value.
 */
package com.talnevel.dgj.entity.request

data class MerchantsEarningsRequest(
    val orgId: String,
    val relationType: String,
    val timeType: String,
    val begin: String,
    val end: String
)
