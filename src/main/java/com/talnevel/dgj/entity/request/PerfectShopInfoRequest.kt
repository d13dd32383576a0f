/*
 * Immutable data class of six non-null strings: phoneNumber, merName, province, city, county and
 * town.
 */
package com.talnevel.dgj.entity.request

data class PerfectShopInfoRequest(
        val phoneNumber: String,
        val merName: String,
        val province: String,
        val city: String,
        val county: String,
        val town: String
)
