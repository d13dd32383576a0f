package com.talnevel.dgj.entity.response

/**
 * 调拨单中一种机具类型及其机具号
 */
data class TransferTerminal(
        val deviceTypeName: String?,
        val devNos: List<String>?
)
