/*
 * Holds one required, non-null orgId string; being a data class, instances compare by value.
 */
package com.talnevel.dgj.entity.request

data class TotalRevenueRequest(
    val orgId: String
)
