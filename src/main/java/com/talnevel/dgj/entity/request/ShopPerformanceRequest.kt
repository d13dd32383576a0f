/*
 * Immutable wrapper around one nullable orgId string, with data-class equality and copy.
 */
package com.talnevel.dgj.entity.request

data class ShopPerformanceRequest(
     val orgId: String?,
)
