package com.talnevel.dgj.entity.response

/**
 * Only devNo is required; the other fields default to null when absent.
 */
data class MyTerminalsResponse(
    /**
     * deviceTypeName : 支持二维码
     * devStatus : 1
     * devNo : 31000000020
     * depositStatus : 1
     * depositMark : 已抵押/开通
     */
    val devNo: String,
    val devStatus: String? = null, //设备状态
    val depositStatus: String? = null, //设备抵押状态
    val depositMark: String? = null, //抵押状态备注
    val deviceTypeName: String? = null, //设备类型备注
)
