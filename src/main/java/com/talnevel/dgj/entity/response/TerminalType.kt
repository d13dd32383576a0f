package com.talnevel.dgj.entity.response

/**
 *   <p>
 *   描述：调用获取终端类型接口返回数据
 *   <p/>
 */
data class TerminalType(
        /**
         * 信用卡
         */
        val deviceTypeId: String?,
        /**
         * 类型名称：BYBC2,BYBC3,BYBC2NEW,BYBC3NEW  主机
         */
        val deviceTypeName: String?,
        var checked: Boolean = false,
        /**
         * A+,A20
         */
        val deviceType: String? = null
)
