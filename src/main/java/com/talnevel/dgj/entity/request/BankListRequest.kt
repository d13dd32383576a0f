package com.talnevel.dgj.entity.request

/**
 * 搜索银行参数
 */
data class BankListRequest(
    val bankName: String
)
