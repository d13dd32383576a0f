package com.talnevel.dgj.entity.response

/**
注释：响应数据
 */
 data class EarningDetailResponse(
    val ylamount: String?, // 银联入网
    val ysfamount: String?, // 云闪
    val jyAmount: String?, // 交易分润
    val statisticsTime: String?, // 统计时间
    val fxAmount: String?, // 分享激励
    val depositProfitAmount: String?, // 垫标激励
    val monthDabiaoCashbackAmount: String?, // 本月垫标激励
    val targetThreeAmount: String?,// E码入网三档
    val targetFourAmount: String?, // E码入网四档
    val cashbackProfitAmount: String?, // 会员激励
    val tuihuanCashbackAmount: String?, // 退还会员激励
    val huiyuanCashbackAmount: String?, // 扣款会员激励
    val targetTwoAmount: String?, // e码入网二档
    val rewardCashbackAmount: String?, // 激励
    val profitTotalAmount: String?, // 总收益
    val singleProfitAmount: String?, // E码代理
    val monthSingleProfitAmount: String?, // 本月E码代理
    val wxAmount: String?,  // 微信入网
    val zfbAmount: String?, // 支付宝入网
    val yAmount: String?, // 云闪分润
    val ylsmAmount: String?, // 银联闪码分润
    val singleYsfProfitAmount: String?, // 云闪付代理
    val monthSingleYsfProfitAmount: String?, // 本月云闪付代理
    val simpayAmount: String?, // 单笔收益
    val feedAmount: String?, // 闪码饭圈
    val t0Amount: String?,  // T+0分润
    val t1Amount: String?, // T+1跨天激励
    val yajinAmount: String?, // 押金激励
    val dabiaoCashbackAmountMonth: String?, //本月垫标激励
    val cashbackProfitAmountMonth: String,//本月会员激励
    val twoSimpayAmount: String //单笔收益次级
)
