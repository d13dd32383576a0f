package com.talnevel.dgj.entity.response

/***
 *    desc   : 邀请码查询实体类
 */
data class QueryAgentDepositRewardResponse (

        val createTime: String?,

        val depositRewardAmount: String?,

        val profitDtos: MutableList<QueryAgentDepositRewardItemResponse>?

)
