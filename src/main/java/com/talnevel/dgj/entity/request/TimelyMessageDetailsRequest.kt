package com.talnevel.dgj.entity.request

/**
 * 实时消息详情请求参数
 * @param pushMessageLogId 实时消息详情id
 */
data class TimelyMessageDetailsRequest(
    val pushMessageLogId: String?
)
