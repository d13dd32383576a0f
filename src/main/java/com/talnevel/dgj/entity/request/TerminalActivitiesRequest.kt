/*
 * activityType is a mutable var defaulting to null, so callers may omit it or set it later.
 */
package com.talnevel.dgj.entity.request

data class TerminalActivitiesRequest(
     val orgId: String,
    var activityType:String? = null
)
