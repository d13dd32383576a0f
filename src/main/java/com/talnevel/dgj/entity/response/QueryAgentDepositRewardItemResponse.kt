package com.talnevel.dgj.entity.response

/***
 *    desc   : 邀请码查询列表实体类
 */
data class QueryAgentDepositRewardItemResponse (

        val rewardCount: String?,

        val depositRewardAmount: String?,

        val activityName: String?,

        val createTime: String?

)
