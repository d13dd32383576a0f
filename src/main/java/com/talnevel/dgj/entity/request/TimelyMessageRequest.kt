package com.talnevel.dgj.entity.request

/**
 * 实时消息
 * @param odSign 管理员 / 员工 标识
 */
data class TimelyMessageRequest(
    val odSign: String
)
