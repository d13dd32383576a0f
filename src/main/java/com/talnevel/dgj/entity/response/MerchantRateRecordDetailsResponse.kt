package com.talnevel.dgj.entity.response

/**
 * The cost and both rates arrive as text, and every field may be null.
 */
data class MerchantRateRecordDetailsResponse(
    /**
     * TradeType	String	Y	交易类型
    SingleT0Cost	String	Y	单笔T0成本
    MercDebitCardRate	String	Y	商户借记卡费率
    MercCreditCardRate	String	Y	商户信用卡费率
     */
    val tradeType: String?,
    val singleT0Cost: String?,
    val mercDebitCardRate: String?,
    val mercCreditCardRate: String?
)
