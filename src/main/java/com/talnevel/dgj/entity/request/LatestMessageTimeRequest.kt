package com.talnevel.dgj.entity.request

/**
 * 最新消息查询
 */
data class LatestMessageTimeRequest(
    val odSign: String
)
