/*
 * Wraps a single non-null bankName string as the request's only field.
 */
package com.talnevel.dgj.entity.request

data class ParentBankRequest(
    val bankName: String
)
