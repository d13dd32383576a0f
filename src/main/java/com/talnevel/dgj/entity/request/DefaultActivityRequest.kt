/*
 * Pairs a required non-null orgId with nullable activityNo and methodType values.
 */
package com.talnevel.dgj.entity.request

data class DefaultActivityRequest(
        val orgId: String,
        val activityNo :String?,
        val methodType : String?

)
