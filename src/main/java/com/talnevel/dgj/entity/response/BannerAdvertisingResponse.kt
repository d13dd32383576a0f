package com.talnevel.dgj.entity.response

/**
 * 首页banner
 */
data class BannerAdvertisingResponse(
        val imgUrl: String?,
        val linkUrl: String?
)
