/*
 * Holds a single non-null orgId; the data class supplies equals, hashCode and copy.
 */
package com.talnevel.dgj.entity.request

data class TeamInfoRequest(
     val orgId: String,
)
