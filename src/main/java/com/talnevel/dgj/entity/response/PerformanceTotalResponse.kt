package com.talnevel.dgj.entity.response

/**
 * All twelve values are nullable Strings, so month and day figures must be parsed and null-checked
 * before any sum or comparison.
 */
data class PerformanceTotalResponse(
        val monthActiveAmount :String?, // 本月活跃店铺统计
        val dayActiveAmount  : String?,// 活跃店铺统计
        val monthAmount   : String?,// 累计
        val dayAmount     : String?,// 累计
        val monthActiveTotal   : String?,// 本月活跃店铺统计
        val dayActiveTotal  : String?,// 活跃店铺统计
        val shopAmount  :String?,// 活跃店铺统计
        val tradeTotal  :String?,// 整体交易达标进度
        val deviceAmount  : String?,// 广机达标进度
        val totalAmount  : String?,// 本月总达标进度
        val activityTotal  : String?,// 活动达标进度
        val targetAmount : String?)// 最高奖励
