/*
 * Wraps a single non-null photos string as the request's only field.
 */
package com.talnevel.dgj.entity.request

data class OcrBankCardRequest(
        val photos: String
)
