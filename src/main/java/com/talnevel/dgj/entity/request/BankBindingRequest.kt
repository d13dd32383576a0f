package com.talnevel.dgj.entity.request

/**
 * 绑定银行卡的数据
 */
data class BankBindingRequest(
    val shopId: String,
    val bankAccountName: String,
    val cardCode: String,
    val cardType: String,
    val bankName: String,
    val bankBranchCode: String,
    val bankAddress: String,
    val bankBranch: String,
    val parentBankNo: String
)
