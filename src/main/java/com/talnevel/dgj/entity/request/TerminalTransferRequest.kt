/*
 * Carries orgId, moveInOrgId, orgName, a nullable relationType and the terminalNumbers list.
 */
package com.talnevel.dgj.entity.request

data class TerminalTransferRequest(
    val orgId: String,
    val moveInOrgId: String,
    val orgName: String,
    val relationType: String?,
    val terminalNumbers: List<String>
    
    
)
