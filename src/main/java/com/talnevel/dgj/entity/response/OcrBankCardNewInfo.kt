package com.talnevel.dgj.entity.response

/**
 * Type 1 is a personal card, 2 a corporate card.
 */
data class OcrBankCardNewInfo(
    val type: String, //状态 1-个人卡，2-企业卡
    val cardNumber: String //银行卡返回信息
)
