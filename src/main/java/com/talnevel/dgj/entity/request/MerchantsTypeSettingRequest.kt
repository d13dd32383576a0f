/*
 * Six nullable strings, so any setting may be omitted; numbers stay as text.
 */
package com.talnevel.dgj.entity.request

data class MerchantsTypeSettingRequest(
    val orgId: String?,
    val bestShopDay: String?, //天数
    val bestShopAmount: String?, //金额
    val activeShopDay: String?, //活跃商户设置
    val activeShopAmount: String?,
    val activeShopNum: String?
)
