package com.talnevel.dgj.entity.response

/**
 * All five fees are non-null Strings, unlike the nullable fields in the other responses.
 */
data class MerchantScanRate(
    /**
     * AgentId	String	Y	代理商编号
    AgentAlipayFee	String	Y	代理商支付宝费率
    AgentWeixinFee	String	Y	代理商微信费率
    MercAlipayFee	String	Y	商户支付宝费率
    MercWeixinFee	String	Y	商户微信费率
     */
    val agentId: String,
    val agentAlipayFee: String,
    val agentWeixinFee: String,
    val mercAlipayFee: String,
    val mercWeixinFee: String
)
