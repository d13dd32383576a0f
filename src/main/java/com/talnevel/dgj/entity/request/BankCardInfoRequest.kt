package com.talnevel.dgj.entity.request

/**
 * 获取银行卡信息参数
 */
data class BankCardInfoRequest(
    val bankCardCode: String
)
