package com.talnevel.dgj.entity.request

/**
 * Only relationType may be null; interval bounds are plain strings.
 */
data class GetTerminalCountRequest(
  val orgId: String,//    机构号 orgId
  val relationType: String?,//    上下级关系 relationType  非必填
  val terminalAbbre: String,//    终端类型 terminalAbbre
  val startingInterval: String,//    起始区间 startingInterval
  val closedInterval: String//    终止区间 closedInterval

)
