/*
 * Wraps a single nullable batch number in an immutable value.
 */
package com.talnevel.dgj.entity.request

data class MerchantRateRecordDetailsRequest(
    val batchNo: String?
)
