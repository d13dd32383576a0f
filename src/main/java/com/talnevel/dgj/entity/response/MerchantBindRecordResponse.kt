package com.talnevel.dgj.entity.response

//绑定记录响应
data class MerchantBindRecordResponse(val devNo: String?,//设备编码
                                      val bindTime: String?,//绑定时间
                                      val unbindTime: String?,//解绑时间
                                      val activityType: String?)//活动类型
