/*
 * Holds orgUserNo and relationType as one immutable request value.
 */
package com.talnevel.dgj.entity.request

data class AddInstitutionSendCodeRequest(
        val orgUserNo: String,
        val relationType: String
)
