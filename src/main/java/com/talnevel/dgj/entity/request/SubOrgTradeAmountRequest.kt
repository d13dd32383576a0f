/*
 * Five nullable strings; txnTimeStart and txnTimeEnd are plain text here, not parsed dates.
 */
package com.talnevel.dgj.entity.request

data class SubOrgTradeAmountRequest(
        val agentId:String?,
        val collectType:String?,
        val txnTimeStart:String?,
        val txnTimeEnd:String?,
        val relationType:String?,
)
