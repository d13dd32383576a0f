/*
 * Holds a required orgId and two nullable strings; only orgId rejects null.
 */
package com.talnevel.dgj.entity.request

data class StandardRangeRequest(
     val orgId: String,
     val activityNo:String?,
     val methodType:String?,
)
