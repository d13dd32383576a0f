/*
 * Holds a single phone number as the whole request payload.
 */
package com.talnevel.dgj.entity.request

data class UserInfoRequest(
    val phoneNumber: String
)
