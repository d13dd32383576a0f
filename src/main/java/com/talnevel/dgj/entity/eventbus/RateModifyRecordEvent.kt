package com.talnevel.dgj.entity.eventbus

//费率修改记录事件
data class RateModifyRecordEvent(
    val orgId: String,
    val relationType: String
)
