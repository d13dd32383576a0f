package com.talnevel.dgj.entity.response

/***
 * 业绩查询分润返回实体类
 */
data class PerformanceTurnResponse(
		val t0:String?,
		val t1:String?,
		var ysf:String?,
		var yxf:String?,
		var yl:String?,
		var weChat:String?,
		var aliPay:String?,
		var createTime:String
)
