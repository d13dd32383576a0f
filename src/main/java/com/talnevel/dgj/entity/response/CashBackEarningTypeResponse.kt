/*
 * A list type and its name, plus a mutable check flag that starts false.
 */
package com.talnevel.dgj.entity.response

data class CashBackEarningTypeResponse(
        val listType: String?,
        val listTypeName: String?,
        var check: Boolean = false
)
