/*
 * Groups the file, type and orcFlag strings into one immutable request value.
 */
package com.talnevel.dgj.entity.request

data class AddRnImageRequest(
        val file: String,
        val type: String,
        val orcFlag: String
)
