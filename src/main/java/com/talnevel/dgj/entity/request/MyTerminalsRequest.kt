/*
 * Requires orgId and a nullable deviceTypeId; bindStatus and activityNo default to null.
 */
package com.talnevel.dgj.entity.request

data class MyTerminalsRequest(
    val orgId: String,
    val deviceTypeId: String?,
    val bindStatus: String? = null,
    val activityNo: String? = null
)
