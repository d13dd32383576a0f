package com.talnevel.dgj.entity.response

/***
 * 业绩查询交易返回实体类
 */
data class PerformanceTradingResponse(
		val dayTrade:String,
		val monthTrade:String,
		val historyTrade:String

)
