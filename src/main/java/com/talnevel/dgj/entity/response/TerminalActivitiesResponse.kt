/*
 * Holds one activity entry, with a mutable check flag defaulting to false.
 */
package com.talnevel.dgj.entity.response

data class TerminalActivitiesResponse(
        val activityId: String,
        val activityName: String? = null,
        val activityNo: String? = null,
        var check: Boolean = false
)
