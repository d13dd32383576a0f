/*
 * Holds a merchant's trading for yesterday and for last month, as strings.
 */
package com.talnevel.dgj.entity.response

data class MyMerchantRes(
    val tradingYesterday: String, //商户昨日交易
    val lastMonthTrading: String//商户上月交易


)
