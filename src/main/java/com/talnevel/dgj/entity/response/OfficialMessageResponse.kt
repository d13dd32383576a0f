package com.talnevel.dgj.entity.response

/**
 * 官方消息, readStatus "1" 已读
 */
data class OfficialMessageResponse(
        val msgId: String?,
        val msgTitle: String?,
        val msgContent: String?,
        val msgTime: String?,
        var readStatus: String?,
        val isToday: String?
)
