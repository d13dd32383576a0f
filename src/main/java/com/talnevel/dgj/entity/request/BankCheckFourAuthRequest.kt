package com.talnevel.dgj.entity.request

/**
 * 四要素认证参数
 */
data class BankCheckFourAuthRequest(
    val orgId: String,
    val phoneNo: String
)
