package com.talnevel.dgj.entity.response

/***
 * 用户金额变化
 */
data class Profit(
		val type: Int,
		val amount: String?,
		val dateTime: String
)
