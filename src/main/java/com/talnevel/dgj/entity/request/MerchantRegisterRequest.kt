/*
 * Holds message code, password, cPassword, phone number and org id, all non-null.
 */
package com.talnevel.dgj.entity.request

data class MerchantRegisterRequest(
    val msgCode: String,
    val password: String,
    val cPassword: String,
    val phoneNumber: String,
    val orgId: String
)
