package com.talnevel.dgj.entity.response

/**
 * 四要素认证结果, rspCod "00" 为通过
 */
data class BankCheckFourAuthResponse(
        val rspCod: String?,
        val rspMsg: String?
)
