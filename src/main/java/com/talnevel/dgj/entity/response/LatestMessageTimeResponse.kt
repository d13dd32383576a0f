/*
 * Holds the latest push and message timestamps as nullable strings.
 */
package com.talnevel.dgj.entity.response

data class LatestMessageTimeResponse(
    val pushMaxTime: String?,
    val messageMaxTime: String?
) {
}
