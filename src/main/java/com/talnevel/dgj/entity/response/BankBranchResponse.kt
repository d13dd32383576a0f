package com.talnevel.dgj.entity.response

/**
 * 支行
 */
data class BankBranchResponse(
        val bankName: String?,
        val bankCode: String?,
        val bankNo: String?,
        val parentBankNo: String?
)
