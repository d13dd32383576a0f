package com.talnevel.dgj.entity.request

/**
 * 消息读取处理请求参数
 */
data class InsertReadLogRequest(
    val msgId: String,
    val userId: String
)
