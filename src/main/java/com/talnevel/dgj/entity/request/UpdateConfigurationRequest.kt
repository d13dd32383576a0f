package com.talnevel.dgj.entity.request

/**
 * Only orgId is required; every other field defaults to null, so a caller passes just the values
 * it sets. Amounts and ratios stay strings, with no parsing or range check here.
 * twoDepositCashbackAmount through tenDepositCashbackAmount are var and can be filled in after
 * construction; all other fields are fixed once built.
 */
data class UpdateConfigurationRequest(
    val orgId: String,
    val activityNo: String? = null,
    val depositShopReturn: String? = null,
    val depositAgentReturn: String?= null,
    val deviceCashbackAmount: String? = null,//押金返现金额
    var twoDepositCashbackAmount: String? = null,//押金返现金额
    var threeDepositCashbackAmount: String? = null,//押金返现金额
    var fourDepositCashbackAmount: String? = null,//押金返现金额
    var fiveDepositCashbackAmount: String? = null,//押金返现金额
    var sixDepositCashbackAmount: String? = null,//押金返现金额
    var sevenDepositCashbackAmount: String? = null,//押金返现金额
    var eightDepositCashbackAmount: String? = null,//押金返现金额
    var nineDepositCashbackAmount: String? = null,//押金返现金额
    var tenDepositCashbackAmount: String? = null,//押金返现金额
    val deviceCashbackAmount2: String? = null,//设备返现金额
    val methodType: String? = null,
    val rewardRate: String? = null,
    val depositCashbackAmount: String? = null,
    val activateCashbackAmount: String? = null,
    val firstCashbackAmount: String? = null,
    val secondCashbackAmount: String? = null,
    val fourthCashbackAmount: String? = null,
    val activateCashbackAmountD: String? = null,
    val activateCashbackAmountM: String? = null,
    val serveAwardAmount: String? = null,
    val feedbackAwardRate: String? = null,
    val yxfRatio: String? = null,
    val t0Ratio: String? = null,
    val t1Ratio: String? = null,
    val ysfRatio: String? = null,
    val wxRatio: String? = null,
    val depositCashbackAmountD: String? = null,
    val depositCashbackAmountM: String? = null,
    val depositRewardAmount: String? = null,
    val deviceCashbackAmountD: String? = null,
    val deviceCashbackAmountM: String? = null,
    val secondServeAwardAmount: String? = null
)
