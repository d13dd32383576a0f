/*
 * Wraps the one required non-null String id that this removal request carries.
 */
package com.talnevel.dgj.entity.request

data class RemoveDepositBankCardRequest(
        val id: String
)
