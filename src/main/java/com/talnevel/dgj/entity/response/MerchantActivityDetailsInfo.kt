package com.talnevel.dgj.entity.response

/**
 * 查询活动-子门店活动返回体
 */
data class MerchantActivityDetailsInfo(

        val targetStatus: String?,

        val totalCashbackAmount: String?,

        val stage: String?,

        val distanceTargetAmount: String?,

        val targetEndTime: String?
)
