/*
 * Immutable value pairing a type and its name with an amount, all strings.
 */
package com.talnevel.dgj.entity.response

data class IncomeProfit(val type: String, val amount: String, val typeName: String)
