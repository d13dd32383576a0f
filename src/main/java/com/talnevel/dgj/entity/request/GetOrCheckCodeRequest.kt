package com.talnevel.dgj.entity.request

/**
 * 获取或校验验证码（注册，重置密码）
 */
data class GetOrCheckCodeRequest(
  val phoneNumber: String?,// 手机号
  val checkCode: String? = null// 验证码（校验验证码时必填）
)
