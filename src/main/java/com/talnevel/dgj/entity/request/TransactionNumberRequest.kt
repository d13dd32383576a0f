/*
 * Wraps a single non-null orgId; equal orgIds make equal requests, since equality is generated.
 */
package com.talnevel.dgj.entity.request

data class TransactionNumberRequest(
    val orgId: String
)
