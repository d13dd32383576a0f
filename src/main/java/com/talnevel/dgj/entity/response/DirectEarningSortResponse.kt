/*
 * Holds one row of earnings statistics as nullable strings, including its time and organization
 * name.
 */
package com.talnevel.dgj.entity.response

data class DirectEarningSortResponse(
    //收益金额
    val tradeProfitAmount: String?,
    //收益总额
    val profitTotalAmount: String?,
    val fxAmount: String?,
    //统计时间
    val statisticsTime: String?,
    //机构名称
    val orgName: String?
)
