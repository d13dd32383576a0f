/*
 * A request carrying only the order type name, odName.
 */
package com.talnevel.dgj.entity.request

data class HeadlinesRequest(
  val odName:String//      订单类型 odName

)
