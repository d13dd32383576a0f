package com.talnevel.dgj.entity.response

/**
 * 官方消息详情
 */
data class OfficialMessageDetailsResponse(
        val msgContent: String?,
        val msgTime: String?
)
