/*
 * Holds a set of range bounds as one plain response value, with every bound a nullable string. The
 * class does no parsing or validation, and it does not check that a lower bound stays below its
 * upper one. Most fields come in pairs that share a stem and end in S and E or in Min and Max,
 * which matches the start/end and min/max notes on the rate fields.
 */
package com.talnevel.dgj.entity.response

/**
 * As a data class, it gets equals, hashCode, toString, copy and componentN functions built from
 * every constructor parameter in declared order. That order is not uniform: serveAwardAmountE
 * comes before serveAwardAmountS, and the four-to-ten deposit pairs also put E first, so building
 * it by position or destructuring it can silently swap bounds, while named arguments avoid this. A
 * null field means that bound is absent, and equality compares nulls like any other value.
 */
data class StandardRangeResponse(
    val deviceCashbackAmountS: String?,
    val deviceCashbackAmountE: String?,
    val deviceCashbackAmount2S: String?,
    val deviceCashbackAmount2E: String?,
    val activityRateS: String?,       // 活动费率开始
    val activityRateE: String?,       // 活动费率结束
    val serveAwardAmountE: String?,
    val serveAwardAmountS: String?,
    val secondServeAwardAmountE: String?,
    val secondServeAwardAmountS: String?,
    val feedbackAwardRateS: String?,
    val feedbackAwardRateE: String?,
    val depositCashbackAmountS: String?,
    val depositCashbackAmountE: String?,
    val twoDepositCashbackAmountS: String?,
    val twoDepositCashbackAmountE: String?,
    val threeDepositCashbackAmountS: String?,
    val threeDepositCashbackAmountE: String?,
    val fourDepositCashbackAmountE: String?,
    val fourDepositCashbackAmountS: String?,
    val fiveDepositCashbackAmountE: String?,
    val fiveDepositCashbackAmountS: String?,
    val sixDepositCashbackAmountE: String?,
    val sixDepositCashbackAmountS: String?,
    val sevenDepositCashbackAmountE: String?,
    val sevenDepositCashbackAmountS: String?,
    val eightDepositCashbackAmountE: String?,
    val eightDepositCashbackAmountS: String?,
    val nineDepositCashbackAmountE: String?,
    val nineDepositCashbackAmountS: String?,
    val tenDepositCashbackAmountE: String?,
    val tenDepositCashbackAmountS: String?,
    val activateCashbackAmountS: String?,
    val activateCashbackAmountE: String?,
    val firstCashbackAmountS: String?,
    val firstCashbackAmountE: String?,
    val secondCashbackAmountS: String?,
    val secondCashbackAmountE: String?,
    val fourthCashbackAmountS: String?,
    val fourthCashbackAmountE: String?,
    val activateCashbackAmountDS: String?,

    val activateCashbackAmountDE: String?,
    val activateCashbackAmountMS: String?,
    val activateCashbackAmountME: String?,
    val t0RatioMin: String?, // t0费率配置
    val t0RatioMax: String?, // t0费率配置
    val t1RatioMin: String?, // t1费率配置
    val t1RatioMax: String?, // t1费率配置
    val yxfRatioMin: String?,
    val yxfRatioMax: String?,
    val ysfRatioMin: String?,
    val ysfRatioMax: String?,
    val wxRatioMin: String?,
    val wxRatioMax: String?,
    val depositCashbackAmountDE: String?,
    val depositCashbackAmountDS: String?,
    val depositCashbackAmountME: String?,
    val depositCashbackAmountMS: String?,
    val depositRewardAmountE: String?,
    val depositRewardAmountS: String?,
    val deviceCashbackAmountDE: String?,
    val deviceCashbackAmountDS: String?,
    val deviceCashbackAmountME: String?,
    val deviceCashbackAmountMS: String?,

    )
