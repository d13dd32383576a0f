package com.talnevel.dgj.entity.request

/**
 * Only orgId is required; every filter defaults to null when omitted.
 */
data class GetActivityDevListRequest(
  val orgId: String, //  机构号 orgId
  val deviceTypeId: String? = null, //  终端类型ID  非必填
  val activityNo: String? = null, //  活动编号  非必填
  val devNoStart: String? = null, //  起始终端号  非必填
  val devNoEnd: String? = null, //  终止终端号  非必填
  val bindStatus: String? = null, //  绑定状态  非必填
  val selectAllFlag: String? = null //  全选标识  非必填
)
