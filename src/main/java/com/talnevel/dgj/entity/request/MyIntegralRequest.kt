/*
 * Wraps a single non-null orgId string, so it cannot be built without one.
 */
package com.talnevel.dgj.entity.request

data class MyIntegralRequest(
        val orgId:String
)
