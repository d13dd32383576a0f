package com.talnevel.dgj.entity.response

/**
 * 团队指标
 */
data class TeamDetailsResponse(
        val myAgent : Int,
        val agentTotal : Int,
        val addMyAgent : Int,
        val addAgentTotal : Int
)
