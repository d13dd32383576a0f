package com.talnevel.dgj.entity.response

/**

 *终端费率*/
data class TerminalRateInfoResponse(
    val devNo: String?,
    val deviceTypeName: String?,
    val feeList: List<TerminalRate>
)
