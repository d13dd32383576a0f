/*
 * Holds one terminal's string fields plus a mutable isChecked flag starting false.
 */
package com.talnevel.dgj.entity.response

data class TerminalInfo(
    val devNo: String,
    val time: String,
    val devStatus: String,
    var isChecked: Boolean = false,
    val depositStatus: String,
    val preferentiaMark: String,
    val cashPledge: String
)
