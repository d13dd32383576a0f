/*
 * Bundles two required, non-null strings, idName and idNo, as immutable values.
 */
package com.talnevel.dgj.entity.request

data class IdCardAuthRequest (
    val idName:String,
    val idNo:String
)
