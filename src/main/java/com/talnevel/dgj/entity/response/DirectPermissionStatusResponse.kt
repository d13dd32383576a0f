package com.talnevel.dgj.entity.response

/**
 * describe: 直推权益状态
 */
data class DirectPermissionStatusResponse(
    val dataStatus: String?,
)
