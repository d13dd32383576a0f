package com.talnevel.dgj.entity.response

/**
 * Description: 机构信息
 */

data class GetSubOrg(val agentName: String?,
                     val agentNo: String?,
                     val agentId: String?)
