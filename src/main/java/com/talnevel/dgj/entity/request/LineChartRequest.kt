package com.talnevel.dgj.entity.request

/**
 * 折线图请求参数
 *
 */
data class LineChartRequest(val orgId:String ) {
}
