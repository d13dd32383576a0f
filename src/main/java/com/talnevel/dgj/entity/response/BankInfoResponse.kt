package com.talnevel.dgj.entity.response

/**
 * 卡号对应的银行信息, cardType "02" 为信用卡
 */
data class BankInfoResponse(
        val bankName: String?,
        val cardType: String,
        val parentBankNo: String?
)
