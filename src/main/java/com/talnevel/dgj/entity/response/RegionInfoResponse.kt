/*
 * Holds a region's code and name; neither can be null.
 */
package com.talnevel.dgj.entity.response

data class RegionInfoResponse (
    val code : String,
    val name : String
)
