package com.talnevel.dgj.entity.response

//商户信息返回
data class MerchantDetailResponse(val phoneNumber: String?,//手机号
                                 val shopName: String?,//商户名称
                                 val shopNo: String?,//商户编号
                                 val userType: String?,//用户类型
                                 val registerTime: String?,//注册时间
                                 val terminalSn: String?,//终端号
                                 val bindTime: String?,//绑定时间
                                 val depositStatus: String?,//交押金状态
                                 val merStatus: String?,//审核状态
                                 val auditReason: String?//未通过原因
                                 )
