package com.talnevel.dgj.entity.request

/**
 * 机具划拨查询机具划拨历史
 * @param orgId
 * @param transferSign R调拨日志OUT货源出库 IN是货源入库
 * @param direction 1入库 2出库
 * @param searchKey 关键字查询
 */
data class TransferHistoryRequest(
    val orgId: String,
    val transferSign: String?,
    val direction: String?,
    val searchKey: String?
)
