/*
 * Groups two status strings with a nullable list of MerchantsRateInfo fee entries.
 */
package com.talnevel.dgj.entity.response

data class MerchantsRateResponse(
    val modifyStatus: String?,
    val bindStatus: String?,
    val feeList: List<MerchantsRateInfo>?
)
