package com.talnevel.dgj.entity.request

/**
 * 银行支行参数
 */
data class BankBranchRequest(
    val parentBankNo: String,
    val cityName: String
)
