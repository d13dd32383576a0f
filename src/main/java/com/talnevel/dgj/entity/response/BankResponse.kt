package com.talnevel.dgj.entity.response

import java.io.Serializable

/**
 * 总行
 */
data class BankResponse(
        val bankName: String?,
        val parentBankNo: String?
) : Serializable
