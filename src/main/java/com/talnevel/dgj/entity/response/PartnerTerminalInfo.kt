package com.talnevel.dgj.entity.response

/**
 * Every count defaults to zero, so the class can be built with no arguments.
 */
data class PartnerTerminalInfo(
    //设备数量
    val deviceCnt: Int = 0,
    //绑定数量
    val bindCnt: Int = 0,
    //解绑数量
    val unBindCnt: Int = 0,
    //压金数量
    val depositCnt: Int = 0,
    //未压金数量
    val noDepositCnt: Int = 0
)
