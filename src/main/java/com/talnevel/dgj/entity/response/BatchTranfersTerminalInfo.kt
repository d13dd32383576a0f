package com.talnevel.dgj.entity.response

/**
 * The result is a string code, so compare it against "0", "1" or "2".
 */
data class BatchTranfersTerminalInfo(
        // 0-确定 1－回退 2-数据不支持
        val migrationResult: String

)
