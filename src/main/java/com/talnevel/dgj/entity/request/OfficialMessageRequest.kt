/*
 * Pairs an odName string with a userId; both are non-null and required.
 */
package com.talnevel.dgj.entity.request

data class OfficialMessageRequest(
        val odName: String,
        val userId:String
)
