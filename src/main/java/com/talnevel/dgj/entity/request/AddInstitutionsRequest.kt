/*
 * Bundles five request strings, of which only relationType may be null.
 */
package com.talnevel.dgj.entity.request

data class AddInstitutionsRequest(
        val relationType: String?,
        val orgCode: String,
        val orgUserNo: String,
        val orgUserPassword: String,
        val smsCode: String
)
