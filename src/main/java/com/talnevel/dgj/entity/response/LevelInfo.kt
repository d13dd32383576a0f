/*
 * Describes one star level and its amount range, with the bounds kept as strings.
 */
package com.talnevel.dgj.entity.response

data class LevelInfo(
    val id: String,
    val starName: String,
    val amountStart: String,
    val amountEnd: String
)
