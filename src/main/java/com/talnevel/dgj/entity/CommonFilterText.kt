/*
 * Holds filter text plus an optional colour string that defaults to null.
 */
package com.talnevel.dgj.entity

data class CommonFilterText(
    val text: String,
    val textColor: String? = null
)
