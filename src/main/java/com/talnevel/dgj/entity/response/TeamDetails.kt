package com.talnevel.dgj.entity.response

/**
 * 团队明细
 */
data class TeamDetails(
        val orgName : String,
        val orgCode : String,
        val tradeAmount : String,
        val addTerminal : String,
        val cashbackNum : String,
        val addAgent : String,
        var isShowData  : Boolean = false
)
