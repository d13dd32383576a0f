/*
 * Holds one orgId, a mutable devNoList and nullable fee strings for the yxf, t+0 and t+1 credit
 * and debit rates, plus three base withdraw fees.
 */
package com.talnevel.dgj.entity.request

data class ModifyTerminalRateRequest(
    val orgId: String,
    val devNoList: MutableList<String>,
    val yxf_creditCardFee: String?,//yxf信用卡费率
    val yxf_debitCardFee: String?,//yxf借记卡费率
    val t0_creditCardFee: String?,//t+0信用卡费率
    val t0_debitCardFee: String?,//t+0借记卡费率
    val t1_creditCardFee: String?,//t+1信用卡费率
    val t1_debitCardFee: String?,//t+1借记卡费率
    val baseWithdrawFee: String?,
    val t0BaseWithdrawFee: String?,
    val yxfBaseWithdrawFee: String?
)
