package com.talnevel.dgj.entity.request

/**
 * 地区入参请求
 */
data class RegionRequest(
        val code: String//地区编码
)
