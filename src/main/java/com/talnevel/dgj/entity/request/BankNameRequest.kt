package com.talnevel.dgj.entity.request

/**
 * 根据卡号查询银行名称
 */
data class BankNameRequest(
    val bankCardNo: String
)
