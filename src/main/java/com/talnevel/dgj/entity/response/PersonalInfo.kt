package com.talnevel.dgj.entity.response

/***
 * 获取用户信息
 */
data class PersonalInfo(
		val userImg: String//用户头像
)
