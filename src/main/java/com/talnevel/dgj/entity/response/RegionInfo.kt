/*
 * Holds a response code and message along with a list of Region entries.
 */
package com.talnevel.dgj.entity.response

data class RegionInfo (
    val rspCod  : String,
    val rspMsg  : String,
    val listCity: List<Region>
)
