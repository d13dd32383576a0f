package com.talnevel.dgj.entity.request

/**
 * 转移机具
 *
 * orgId
 * moveInOrgId : 划拨到手下哪个机构，下级机构时选传
 * terminalNumbers ：机具列表（转移类型为0机具sn时必传）
 * migrationDirection 1全部转移2上划3下放
 *
 */
data class TransferTerminalRequest(
    val orgId: String,
    val moveInOrgId: String? = null,
    val terminalNumbers:List<String>?=null,
    val migrationDirection: String?
)
