package com.talnevel.dgj.entity.request

/**
 * 机构机具划拨订单信息
 *
 * @param orgId
 * @param allotBatch 调拨批次
 *
 */
data class TransferTerminalOrderInfoRequest(
    val orgId: String,
    val allotBatch: String
)
