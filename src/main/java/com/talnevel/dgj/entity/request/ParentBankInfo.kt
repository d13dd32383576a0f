/*
 * Groups bankNo, bankCode and bankName as three required non-null strings.
 */
package com.talnevel.dgj.entity.request

data class ParentBankInfo(
    val bankNo: String,
    val bankCode: String,
    val bankName: String
)
