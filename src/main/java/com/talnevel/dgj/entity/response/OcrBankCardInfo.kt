/*
 * Carries a bank card OCR result: a status type and the card number.
 */
package com.talnevel.dgj.entity.response

data class OcrBankCardInfo(
    val type: String, //状态
    val cardNumber: String //银行卡返回信息
)
