package com.talnevel.dgj.entity.response

/**
 * 调拨单详情, transferSign "1" 调入, direction "-1" 回调
 */
data class TransferTerminalDetailResponse(
        val direction: String?,
        val transferSign: String?,
        val outOrgName: String?,
        val inOrgName: String?,
        val allotCount: String?,
        val allotTime: String?,
        val deviceTypeList: List<TransferTerminal>?
)
