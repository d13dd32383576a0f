/*
 * Models an update request for one org's configuration: a required orgId and 36 optional amount
 * and ratio fields, all kept as raw strings. A second constructor takes those same 36 values as
 * one flat argument array followed by two Int bitmasks, and rebuilds the primary call. Any
 * position whose mask bit is set becomes null, whatever value sits at that position.
 */
package com.talnevel.dgj.entity.request

/**
 * Only orgId is required and the rest default to null; the nine numbered deposit cashback fields
 * are var, so they can be reassigned after construction.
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
) {
    /**
     * Kotlin's defaults constructor as the Java screens call it: the 36 values after orgId, then two
     * masks (bit n % 32 of mask n / 32 set: parameter n, orgId being 0, takes its default, null), then
     * an unused marker.
     */
    constructor(orgId: String, vararg a: Any?) : this(orgId, a.arg(1), a.arg(2), a.arg(3), a.arg(4), a.arg(5), a.arg(6), a.arg(7), a.arg(8), a.arg(9), a.arg(10), a.arg(11), a.arg(12), a.arg(13), a.arg(14), a.arg(15), a.arg(16), a.arg(17), a.arg(18), a.arg(19), a.arg(20), a.arg(21), a.arg(22), a.arg(23), a.arg(24), a.arg(25), a.arg(26), a.arg(27), a.arg(28), a.arg(29), a.arg(30), a.arg(31), a.arg(32), a.arg(33), a.arg(34), a.arg(35), a.arg(36))

    // Private, so arg is visible only inside this class, where the second constructor uses it.
    private companion object {
        // For n = 33 (depositRewardAmount): mask a[36 + 33 / 32] = a[37], bit 33 % 32 = 1; if that
        // bit is clear it returns a[32]. A mask that isn't an Int, or a value that isn't a String,
        // throws ClassCastException.
        fun Array<out Any?>.arg(n: Int) = if ((this[36 + n / 32] as Int) shr n % 32 and 1 != 0) null else this[n - 1] as String?
    }
}
