package com.talnevel.dgj.entity.request

/**
 * 首页终端商户请求参数
 *
 */
data class HomeTerminalShopRequest(
    val frontPageDisplays: String ="1"
)
