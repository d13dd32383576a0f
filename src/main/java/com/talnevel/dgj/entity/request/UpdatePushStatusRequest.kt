package com.talnevel.dgj.entity.request

/**
 * 修改推送通知阅读状态
 * @param pushMessageManagerId 推送消息管理id
 * @param pushStatus 阅读状态  1 为已阅读
 */
data class UpdatePushStatusRequest(
    val pushMessageManagerId: String,
    val pushStatus: String
)
