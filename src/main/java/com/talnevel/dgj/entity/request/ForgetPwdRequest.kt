package com.talnevel.dgj.entity.request

/**
 * 重置密码
 */
data class ForgetPwdRequest(
  val smsCode: String,// 短信验证码
  val password: String,// 新密码
  val confirmPassword: String,// 确认新密码
  val phoneNumber: String// 手机号码
)
