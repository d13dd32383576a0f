/*
 * Holds a nullable shop id and org id as one value.
 */
package com.talnevel.dgj.entity.request

data class MerchantRateRangeRequest(
    val shopId: String?,
    val orgId: String?
)
