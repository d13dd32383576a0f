/*
 * Holds a numeric type and file string; orcFlag defaults to "1" when omitted.
 */
package com.talnevel.dgj.entity.request

data class OcrBankCardNewRequest(
    val type: Int,
    val file: String,
    val orcFlag: String = "1"
)
