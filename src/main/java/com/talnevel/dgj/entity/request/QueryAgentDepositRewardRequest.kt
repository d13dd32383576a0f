package com.talnevel.dgj.entity.request

/**
 * 查询秒到宝奖励
 */
data class QueryAgentDepositRewardRequest(
    val orgId:String?,
    val timeType:String
)
