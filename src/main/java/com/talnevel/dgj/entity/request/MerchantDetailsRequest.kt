/*
 * Pairs a shop id with a shop number as non-null strings.
 */
package com.talnevel.dgj.entity.request

data class MerchantDetailsRequest(
    val shopId: String,
    val shopNo: String
)
