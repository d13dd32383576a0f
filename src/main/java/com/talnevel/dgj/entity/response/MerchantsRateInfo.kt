/*
 * Nullable string fields for one fee entry, used as elements of MerchantsRateResponse.feeList.
 */
package com.talnevel.dgj.entity.response

data class MerchantsRateInfo(
    val tradeType: String?,
    val singleT0Cost: String?,
    val mercDebitCardRate: String?,
    val mercCreditCardRate: String?
)
