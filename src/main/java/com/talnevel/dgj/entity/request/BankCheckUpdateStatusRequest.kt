package com.talnevel.dgj.entity.request

/**
 * 验证修改卡的状态
 */
data class BankCheckUpdateStatusRequest(
    val orgId: String?
)
