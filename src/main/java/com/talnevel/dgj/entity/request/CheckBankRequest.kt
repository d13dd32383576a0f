/*
 * Immutable data class that carries seven required, non-null string fields for a bank check
 * request.
 */
package com.talnevel.dgj.entity.request

data class CheckBankRequest(
    val phoneNumber: String,
    val bankAccountName: String,
    val bankCardPhoneNo: String,
    val bankCardNo: String,
    val ncAuthFlag: String,
    val changeFlag: String,
    val shopId: String
)
