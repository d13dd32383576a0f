/*
 * Holds a nullable org ID plus optional day-book query filters.
 */
package com.talnevel.dgj.entity.request

/**
 * orgId has no default; the other three fields default to null.
 */
data class DayBookItemRequest (
        val orgId:String?,
        val createTimeE:String?=null,
        val billType:String?=null,
        val businessType: String?=null,
)
