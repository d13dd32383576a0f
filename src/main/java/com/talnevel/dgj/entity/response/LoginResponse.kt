package com.talnevel.dgj.entity.response

import java.io.Serializable

//返回实体
data class LoginResponse(
        val userName: String,
        val agentName: String?,
        val agentRegisterUserId: String,
        var userImg: String,
        var nickname: String,
        val userState: String,  //用户状态
        val messageCount: String, //当前用户存放通知的个数
        val relationMechanismState: String,
        val relationMechanismList: List<Institutions>,  //机构信息
        val moduleName: String,
        val moduleIcon: String,
        val switchSign: String,  // 是否允许切机构登录
        var hasWithdrawPwd: String?, // 是否已经设置了提现密码
        val switchSignState: String  // 是否允许收益机构切换

) : Serializable
