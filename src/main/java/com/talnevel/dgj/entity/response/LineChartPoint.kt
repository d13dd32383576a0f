package com.talnevel.dgj.entity.response

/**
 * 折线图的点
 */
data class LineChartPoint(
    val amount: String?,
    val num: String?,
    val time:String,
)
