/*
 * Holds the available terminal count, kept as a nullable string.
 */
package com.talnevel.dgj.entity.response

data class GetTerminalCountInfo(
    val availableTerminals: String?
)
