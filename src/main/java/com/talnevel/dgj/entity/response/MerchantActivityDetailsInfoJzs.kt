package com.talnevel.dgj.entity.response

/**
 * 查询活动-子门店活动返回体
 */
data class MerchantActivityDetailsInfoJzs(

        val targetStatus: String?,

        val tradeAmount: String?,

        val targetEndTime: String?,

        val stage: String?
)
