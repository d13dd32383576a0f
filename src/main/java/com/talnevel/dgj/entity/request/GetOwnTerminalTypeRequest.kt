package com.talnevel.dgj.entity.request

/**
 * relationType has no default, so callers must pass null explicitly.
 */
data class GetOwnTerminalTypeRequest(
  val orgId: String, //  机构号 orgId
  val relationType: String?//  上下级关系 relationType  非必填

)
