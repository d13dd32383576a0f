/*
 * Holds orgId plus three optional strings that default to null when omitted.
 */
package com.talnevel.dgj.entity.request

data class DayBookStatusRequest(
        val orgId: String?,
        val createTimeE :String? = null,
        val billType : String? = null,
        val businessType : String? = null
)
