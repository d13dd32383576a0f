package com.talnevel.dgj.entity.request

/**
 * 实名认证请求值
 */
data class RealNameAuthRequest(
        val phoneNumber: String,//手机号
        val userName: String,//姓名
        val idNumber: String,//身份证号
        val authPhoneNumber: String,//认证用手机号
        val crdNo: String,//卡号
        val appFlag: String//手机类型
)
