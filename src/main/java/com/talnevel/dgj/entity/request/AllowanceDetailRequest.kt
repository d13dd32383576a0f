/*
 * Pairs orgId with tradeMonth, both non-null strings, in one request value.
 */
package com.talnevel.dgj.entity.request

data class AllowanceDetailRequest(
        val orgId: String,
        val tradeMonth: String
)
