package com.talnevel.dgj.entity.request

/**
 * 商户交易列表/详情参数
 */
data class ShopPerformanceDetailRequest(
        val orgId: String?,
        val queryType: String?,
        val beginDate: String?,
        val endDate: String?,
        val shopId: String?
)
