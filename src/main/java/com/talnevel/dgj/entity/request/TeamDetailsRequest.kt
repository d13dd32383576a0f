/*
 * All six fields are required non-null strings with no defaults, so callers supply every one.
 */
package com.talnevel.dgj.entity.request

data class TeamDetailsRequest(
     val relationType:String,
     val orgId: String,
     val timeType:String,
     val begin:String,
     val end:String,
     val orderType:String
)
