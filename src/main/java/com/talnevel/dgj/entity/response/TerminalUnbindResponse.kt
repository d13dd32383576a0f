package com.talnevel.dgj.entity.response

/**
 *   <p>
 *       描述：调用解绑终端返回数据的实体对象
 *   <p/>
 */
data class TerminalUnbindResponse(
        val status: String?,
        val message: String?
)
