/*
 * Holds an optional device type and shop id; either may be null.
 */
package com.talnevel.dgj.entity.request

data class MerchantBindRecordRequest(
    val deviceType: String?,
    val shopId: String?
)
