/*
 * Describes a region by its name, code and id, and by the code of its parent region.
 */
package com.talnevel.dgj.entity.response

data class Region (
    val parentCode: String,
    val name: String,
    val code: String,
    val id: String
)
