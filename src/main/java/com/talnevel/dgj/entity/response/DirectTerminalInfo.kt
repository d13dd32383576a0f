package com.talnevel.dgj.entity.response

/**
 * 自己的机具统计
 */
data class DirectTerminalInfo(
    val deviceCnt: Int = 0,
    val bindCnt: Int = 0,
    val unBindCnt: Int = 0
)
