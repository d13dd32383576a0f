/*
 * Carries a merchant's name, phone and onboarding amount as nullable strings.
 */
package com.talnevel.dgj.entity.response

data class MerchantInfo(
    /** 商户名称 */
    val merchantName: String?,
    /** 商户手机号码 */
    val merchantPhone: String?,
    /** 商户进件金额 */
    val merchantAmount: String?

)
