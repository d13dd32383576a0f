package com.talnevel.dgj.entity.request

//解绑终端
data class TerminalUnbindRequest(
    val devNo: String?,
    val shopId: String?
)
