package com.talnevel.dgj.entity.response

/**
 * Every property is nullable, so readers must handle a missing value. sumAmount is the only
 * numeric field; status codes and other amounts arrive as strings and must be converted before
 * arithmetic. Amounts marked in fen display divided by 100, e.g. depositAmount "9900" shows as
 * 99.00.
 */
data class MerchantActivityDetailsResponse(
        //活动类型 1押金 2一元达标
    val activityType:String?,
    //页面展示状态 0免押 1缴押(押金没状态了)
    val depositType: String?,
    // 活动奖励金额总数
    val sumAmount: Double?,// 活动类型一元达标没有这个字段

    //活动状态  0活动中 1已完成 2待审核 3审核失败
    val depositTargetStatus: String?,
    //活动状态 0待付款 1活动中 2已完成 3活动结束 4未赚到 5已结算
    val depositStatus:String?,

    //奖励金额 现金奖励
    val depositCashbackAmount: String?,
    //活动结束时间(活动时间到后未完,就展示结束时间为时间到了 )
    val targetEndTime: String?,
    val devNo: String?,
    val depositAgentReturn: String?,
    val depositShopReturn: String?,
    val targetStatus: String?,
    //押金金额  /100  单位 分
    val depositAmount: String?,
    val remainAmount: String?,
    // 现金已到账  /100  单位 分
    val dbAmount: String?,
    // 累计获得现金奖励 /100  单位 分
    val totalCashbackAmount: String?,
    //     详细任务列表 //一元达标详情
    val targetRec: List<MerchantActivityDetailsInfo>?,
    //押金  pos机
    val deviceTargetRecs: List<MerchantActivityDetailsInfoJzs>?,//设备列表      [ ] ,
    // 0活动中 1已完成 2待审核 3审核失败 交易达标状态
    val realTargetStatus: String?,
    val depositTradeTime: String?,
    // 交易总额 交易总金额 比如100
    val tradeAmount: String?,//25.00 ,
    //  活动天数
    val realActivityDay: String?,
    //目标金额 ,
    val realTargetAmountTotal: String?,
    //以支付时间为准
    val realTargetEndTime: String?,
    val q3ActivityType:String?,
    val  cashbackEndTime:String?,
    //交易总金额/目标金额 ,
    val realTargetLine:String?,
    //  1 可以申请90次  0不可以
    val applyNinetyAmount:String?,
    //申请90次后的开通时间  格式"yyyy.MM.dd HHmm:mm:ss",
     val applyNinetyTime:String?,//"2022.03.30",
    //1 通道通畅    0通道禁用
    val tradeActivationStatus:String?
    )
