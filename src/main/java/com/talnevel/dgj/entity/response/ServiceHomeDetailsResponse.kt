package com.talnevel.dgj.entity.response

/**
 * 服务首页统计
 */
data class ServiceHomeDetailsResponse(
        val yesterdayTrade: String?,
        val yesterdayIncome: String?,
        val yesterdayAddTerminal: Int = 0,
        val agentTotal: Int = 0,
        val myAgent: Int = 0,
        val sonAgent: Int = 0,
        val shopTotal: Int = 0,
        val myShop: Int = 0,
        val sonShop: Int = 0,
        val terminalTotal: Int = 0,
        val myTerminal: Int = 0,
        val sonTerminal: Int = 0
)
