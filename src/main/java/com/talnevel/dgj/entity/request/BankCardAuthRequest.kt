package com.talnevel.dgj.entity.request

/**
 * 银行卡认证参数
 */
data class BankCardAuthRequest(
    val realName: String,
    val idNo: String,
    val bankCardCode: String
)
