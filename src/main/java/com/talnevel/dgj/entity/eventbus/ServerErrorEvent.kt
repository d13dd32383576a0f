package com.talnevel.dgj.entity.eventbus

import com.talnevel.dgj.constant.EventCode

//服务器请求错误
data class ServerErrorEvent(val code: EventCode, val msg: String? = null, val obj: Any? = null)
