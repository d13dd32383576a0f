package com.talnevel.dgj.entity.request

/**
 * 机具绑定详情请求参数
 */
data class MachineBoundRecordRequest(

    val deviceType: String?,
    val devNo: String?
)
