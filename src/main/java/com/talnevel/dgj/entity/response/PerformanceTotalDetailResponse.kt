/*
 * Holds one performance-total detail record as a data class in which every field is a nullable
 * String, so counts, progress values, targets and times are all kept as text and an absent value
 * stays null. Equality, hashCode, copy and toString are generated from all fields.
 */
package com.talnevel.dgj.entity.response

/**
 * None of the 24 parameters has a default, so direct construction must pass every value, even if
 * only as null. Any arithmetic, comparison or time ordering on these fields first needs the caller
 * to parse the string and handle null.
 */
data class PerformanceTotalDetailResponse(val shopAmount : String?,//活跃店铺统计
                                          val tradeAmount  :String?,//整体交易达标进度
                                          val deviceAmount  :String?,//早广机达标进度
                                          val createTime  :String?,// 上次计算时间
                                          val activityAmount  :String?,// 活动广机达标进度
                                          val returnTarget :String?, //回本目标
                                          val firstTarget  :String?,//一星目标
                                          val secondTarget :String?,//二星目标
                                          val thirdTarget  :String?,//三星目标
                                          val fourthTarget  :String?,//四星目标
                                          val tradeCountAllT0  :String?,//T0 计算交易统计量
                                          val tradeCountAllT1  :String?,//T1 计算交易统计量
                                          val tradeCountAllYsf  :String?,// 银收付 计算交易统计量
                                          val tradeCountAllWx  :String?,//wx 计算交易统计量
                                          val tradeCountAllZfb  :String?,//ZFB 计算交易统计量
                                          val tradeCountAllYxf  :String?,// 优信付 计算交易统计量
                                          val tradeCountAllYj  :String?,//云缴 计算交易统计量
                                          val countTime : String?,//下次计算时间
                                          val totalCount  :String?,//计算总量
                                          val sysTime  :String?,//系统时间
                                          val directCount  :String?,//直属POS机**台
                                          val directlyCount :String?,//直属代理 个下级
                                          val allShopCount : String?,
                                          val  subShopCount:String?)
