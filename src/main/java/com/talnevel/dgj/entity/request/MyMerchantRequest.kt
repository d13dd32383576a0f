/*
 * Every field is nullable; condition and reachStaus default to null, but mercType must be passed.
 */
package com.talnevel.dgj.entity.request

data class MyMerchantRequest(
    val orgId: String?,
    val condition: String? = null,
    val reachStaus: String? = null,
    val mercType: String?
)
