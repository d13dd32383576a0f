package com.talnevel.dgj.entity.response

/**
 * 入账银行卡
 */
data class BankCardListResponse(
        val id: String?,
        val bankName: String?,
        val cardNo: String?
)
