/*
 * Holds four nullable string fields for a merchant, with data-class equality and copy.
 */
package com.talnevel.dgj.entity.response

data class Merchant constructor(
        val merName: String?,
        val openDate: String?,
        val shopId: String?,
        val merStatus: String?
)
