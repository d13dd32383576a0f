/*
 * Describes one terminal product for the home shop, with all fields non-null.
 */
package com.talnevel.dgj.entity.response

data class HomeTerminalShopInfo(
    val deviceTypeExtendId: Int,
    val deviceTypeName: String,
    val devicePrice: Double,
    val storehouse: Int,
    val pictureUrl: String,
    val dataStatus: String
)
