/*
 * Same monthly team totals as TeamIncome, but as nullable strings rather than numbers.
 */
package com.talnevel.dgj.entity.response

data class TeamInfoResponse(
        val monthAddAgentTotal : String?,
        val monthAddShopTotal : String?,
        val terminalTotal : String?,
        val monthTransAmount : String?,
        val monthIncomeAmount : String?
)
