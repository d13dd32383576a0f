/*
 * Pairs integer terminal totals with a per-organization breakdown in terminalList, which may be
 * null.
 */
package com.talnevel.dgj.entity.response

data class TerminalDetailsResponse(
        val myTerminal: Int,//我的设备
        val terminalTotal: Int,//设备总数
        val addMyTerminal: Int,
        val addTerminalTotal: Int,
        val terminalList: List<TerminalDetails>?
)
