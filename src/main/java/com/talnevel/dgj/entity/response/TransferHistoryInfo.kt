package com.talnevel.dgj.entity.response

/**
 * 转移商户历史明细
 */
data class TransferHistoryInfo(
        val transferSign: String,   // 迁移标志
        val transferName: String,   // 迁移名称
        val createTime: String,     // 创建时间
        val migrationsCnt: String,  // 迁移数量
        val userType: String,       // 用户类型
        val allotBatch: String      // 分配批次号
)
