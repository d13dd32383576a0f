package com.talnevel.dgj.entity.request

/**
 * 城市地区级 入参请求
 */
data class RegionInfoRequest(
    val code: String
)
