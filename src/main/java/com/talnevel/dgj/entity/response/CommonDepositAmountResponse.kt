/*
 * Groups nullable deposit return templates with nullable cash-back parameter strings.
 */
package com.talnevel.dgj.entity.response

data class CommonDepositAmountResponse(
        val depositReturnTemplateList: MutableList<DepositReturnAmountResponse>?,
        val activityCashBackParamList: MutableList<String>?
)
