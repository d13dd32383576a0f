package com.talnevel.dgj.entity.response

/***
 * 消息推送查询返回实体类
 */
data class PushQueryResponse(
		val pushMessageManagerId:String,//消息推送ID
		var pushStatus:String,
		val typeName:String
)
