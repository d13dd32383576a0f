/*
 * Immutable data class pairing two non-null strings, avatarAddress and nickname.
 */
package com.talnevel.dgj.entity.request

data class PersonalInfoRequest(
        val avatarAddress: String,
        val nickname: String
)
