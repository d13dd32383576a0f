package com.talnevel.dgj.entity.request

/**
 * 推荐人请求
 */
data class RecommendRequest(
        val recommendCode: String,//推荐人编号
        val phoneNumber: String,//手机号
        val smsCode: String,//验证码
        val reqSign: String//签名
)
