/*
 * Carries the detail fields of one terminal: devNo is the only required value, and every other
 * field is an optional string that defaults to null.
 */
package com.talnevel.dgj.entity.response

data class TerminalDetailResponse(
        val devNo: String,//终端SN号
        val devStatus: String? = null,//终端状态
        val depositStatus: String? = null,//终端激活状态
        val depositMark: String? = null,//激活标记
        val deviceTypeName: String? = null,//终端型号
        val bindTime: String? = null,//绑定时间
        val depositTradeTime: String? = null,//激活交易时间
        val activityName: String? = null,//激活活动名称
        val shopName: String? = null,//绑定商户
        val shopNo: String? = null,
        val createTime: String? = null//购买时间
)
