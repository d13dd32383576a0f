package com.talnevel.dgj.entity.request

/**
 * 服务首页统计参数
 */
data class ServiceHomeDetailsRequest(
        val relationType: String?,
        val orgId: String?
)
