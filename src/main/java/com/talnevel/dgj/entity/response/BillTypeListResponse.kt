package com.talnevel.dgj.entity.response

/**
 * 交易类型设置
 */
data class BillTypeListResponse(
        val billType: String?,
        val remark: String?,
        // 是否为当前选定状态
        var check: Boolean = false
)
