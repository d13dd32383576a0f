/*
 * Response holding one non-null string field, hasMsg, kept as text, not Boolean.
 */
package com.talnevel.dgj.entity.response

data class InsertReadLogResponse(
    val hasMsg: String
)
