/*
 * Wraps a single non-null string naming a terminal type.
 */
package com.talnevel.dgj.entity.response

data class OwnTerminalType (
    /**
     * 终端缩写
     */
    val terminalAbbre:String
)
