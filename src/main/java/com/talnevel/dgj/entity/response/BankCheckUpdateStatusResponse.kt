package com.talnevel.dgj.entity.response

/**
 * 银行卡信息更新状态, checkFlag "00" 需要重新认证
 */
data class BankCheckUpdateStatusResponse(
        val checkFlag: String?
)
