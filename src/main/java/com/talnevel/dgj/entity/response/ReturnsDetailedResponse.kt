package com.talnevel.dgj.entity.response

/**
 * 销售每日收益明细(JavaBean)
 */
data class ReturnsDetailedResponse(
        val posAmount: Double?, //	Double	POS收益
        val quickPassAmount: Double?, //	Double	闪付收益
        val weChatPayAmount: Double?, //	Double	微信收益
        val aliPayAmount: Double?, //	Double	支付宝收益
        val unionPayAmount: Double? //	Double	银联二维码收益
)
