/*
 * Carries a shop's fee values as strings, grouped under t0, yxf and t1 prefixes, plus base
 * withdraw fees.
 */
package com.talnevel.dgj.entity.request

/**
 * Every field is nullable, so callers may leave any subset unset.
 */
data class MerchantFeeModifyRequest(
    val orgId: String?,
    val shopId: String?,
    val userType: String?,
    val t0_creditCardFee: String?,
    val t0_debitCardFee: String?,
    val yxf_creditCardFee: String?,
    val yxf_debitCardFee: String?,
    val baseWithdrawFee: String?,
    val t1_creditCardFee: String?,
    val t1_debitCardFee: String?,
    val t0BaseWithdrawFee: String?,
    val yxfBaseWithdrawFee: String?
)
