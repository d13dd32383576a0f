package com.talnevel.dgj.entity.request

/**
 * 结果页面
 *
 * orgId
 * userType 用户类型：A管理员用户 C员工用户 D设备用户（空值查询所有用户）
 * searchKey 关键字
 *
 */
data class TransferAgentsRequest(
    val orgId: String,
    val userType: String? = null,
    val searchKey: String? = null
)
