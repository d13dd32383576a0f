/*
 * Holds non-null orgId, allotBatch and searchKey plus a nullable relationType.
 */
package com.talnevel.dgj.entity.request

data class TerminalRecordRequest(
    val orgId: String,
    val relationType: String?,
    val allotBatch: String,//划拨编号
    val searchKey: String//关键字
)
