package com.talnevel.dgj.entity.response

/**
 *   <p>
 *   描述：调用即时推送消息详情接口返回数据实体
 *   <p/>
 */
data class TimelyMessageDetailsResponse(
        val pushMessageLogId: String,
        val content: String,
        val contentTitle: String,
        val userName: String,
        val odSign: String,
        val createTime: String,
        /**
         * 0：未读，1：已读
         */
        val readStatus: String
)
