/*
 * Numeric monthly team totals; every field defaults to zero, so absent values still construct.
 */
package com.talnevel.dgj.entity.response

data class TeamIncome(
        val monthAddAgentTotal : Int = 0,
        val monthAddShopTotal : Int = 0,
        val terminalTotal : Int = 0,
        val monthTransAmount : Double = 0.00,
        val monthIncomeAmount : Double = 0.00
)
