package com.talnevel.dgj.entity.response

/**
 *   <p>
 *   描述：终端激活修返回统计信息的类
 *   <p/>
 */
data class TerminalStatisticsResp(
        val allNum: String,
        val mine: String,
        val child: String
)
