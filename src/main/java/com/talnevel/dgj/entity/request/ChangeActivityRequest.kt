package com.talnevel.dgj.entity.request

/**
 * describe : 变更押金类型入参实体
 */
data class ChangeActivityRequest(
        val orgId: String,
        val activityNo: String,
        val depositStage: String,
        val devNos: List<String>) {
}
