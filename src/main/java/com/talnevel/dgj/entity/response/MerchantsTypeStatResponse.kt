/*
 * Ten nullable strings for merchant counts per category with their remarks, plus silentShopIds;
 * nothing here parses or checks them.
 */
package com.talnevel.dgj.entity.response

data class MerchantsTypeStatResponse(
    val merchantNum: String?,
    val bestShopNum: String?,
    val bestShopRemark: String?,
    val activeShopNum: String?,
    val activeShopRemark: String?,
    val silentShopNum: String?,
    val silentShopRemark: String?,
    val newShopNum: String?,
    val newShopRemark: String?,
    val silentShopIds: String?
)
