package com.talnevel.dgj.entity.request

/**
 * 搜索活动 Request
 */
data class GetActivityByDevNoRequest(
  val orgId: String,//  机构号 orgId
  val devNos: List<String>//  终端号列表	devNos
)
