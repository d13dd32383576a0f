package com.talnevel.dgj.entity.request

/**
 * 批量转移终端
 */
data class BatchTransferTerminalRequest(
    val orgId: String,
    val orgName: String,
    val moveInOrgId: String,
    val terminalAbbre: String,
    val startingInterval: String,
    val closedInterval: String
)
