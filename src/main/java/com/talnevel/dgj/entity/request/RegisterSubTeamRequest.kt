/*
 * Carries three nullable Strings, so a caller may leave any of them unset.
 */
package com.talnevel.dgj.entity.request

data class RegisterSubTeamRequest(
        val phoneNumber: String?,
        val userType: String?,
        val userRealName: String?
)
