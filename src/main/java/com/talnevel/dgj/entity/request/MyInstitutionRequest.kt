/*
 * Requires orgId and userType; condition is nullable but must be passed, unlike flStatus and
 * checkStatus.
 */
package com.talnevel.dgj.entity.request

data class MyInstitutionRequest(
    val orgId: String,
    val userType: String,
    val flStatus: String? = null,
    val condition: String?,
    val checkStatus: String? = null
)
