package com.talnevel.dgj.entity.response

/**
 * 积分
 */
data class MyIntegralResponse(
        val scoreAvailable: String, // 积分余额
        val scoreTotalHis: String, // 累积积分
        val usedScore:String // 已使用/转出积分
)
