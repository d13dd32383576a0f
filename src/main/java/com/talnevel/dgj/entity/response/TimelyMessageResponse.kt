package com.talnevel.dgj.entity.response

/**
 *    desc   : 即时消息响应实体类
 */
data class TimelyMessageResponse(
    val pushMessageLogId: String,
    val content: String,
    val contentTitle: String,
    val titleType: String,
    val userName: String,
    val odSign: String,
    val createTime: String,
    val readStatus: String
)
