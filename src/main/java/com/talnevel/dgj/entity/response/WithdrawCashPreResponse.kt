package com.talnevel.dgj.entity.response

/**
 * 提现校验: 手续费、税点与实际到账金额
 */
data class WithdrawCashPreResponse(
        val accountType: String?,
        val appPayId: String?,
        val realWithdrawAmount: String?,
        val taxFee: String?,
        val txFee: String?
)
