/*
 * Holds one transaction query detail: when the payment was made, its amount, type and status, plus
 * when the cashback came, how much it was and its state. It also holds the total cashback and the
 * t0, t1 and per-channel amount totals.
 */
package com.talnevel.dgj.entity.response

/**
 * Every field is a nullable String, so callers must null-check before parsing any amount or time.
 */
data class QueryDetailResponse (
    val payTime: String?,                                                                                         // 交易时间
    val payAmount: String?,                                                                                      // 交易金额
    val payType: String?,          // 交易类型
    val payStatus: String?,                                                                                     // 支付状态
    val cashbackTime: String?,  //分润时间
    val cashbackAmount: String?,//分润金额
    val cashbackType: String?,  //分润状态
    val createTime: String?,   //交易时间
    val totalCashbackAmount:String?,//返现总金额
    val t0Amount:String?,//t0总金额
    val t1Amount:String?,//t1总金额
    val ysfAmount:String?,//云闪付总金额
    val wxAmount:String?,//微信总金额
    val zfbAmount:String?,//支付宝总金额
    val yxfAmount:String?,//翼支付总金额
    val ylAmount:String?//银联总金额

)
