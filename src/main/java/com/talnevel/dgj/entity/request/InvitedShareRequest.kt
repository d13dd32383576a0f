package com.talnevel.dgj.entity.request

/**
 * 分享接口请求参数
 */
data class InvitedShareRequest (
    val odName :String,
    val type : String//类型
)
