package com.talnevel.dgj.entity.request

/**
 * 用户登录时验证是否为代理商的请求和返回类
 */
data class ValidatorReqAndResp (

        /**
         * 请求参数  0 注册成功  1 登录成功
         */
        val type: String,

        /**
         * 绑定的注册手机号
         */
        val phoneNumber: String

)
