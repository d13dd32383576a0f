/*
 * Immutable holder of three nullable strings, any of which may be null when built.
 */
package com.talnevel.dgj.entity.request

data class ShopPerformanceListRequest(
     val orgId: String?,
     val collectType:String?,
     val shopStatus:String?,
)
