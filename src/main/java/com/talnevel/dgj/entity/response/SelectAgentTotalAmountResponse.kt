package com.talnevel.dgj.entity.response

/**
 * 查询伙伴升级所需前置条件(JavaBean)
 */
data class SelectAgentTotalAmountResponse(
        val orgId: String?, //	String	orgId	用户编号
        val tradeAmount: String // String	tradeAmount	交易总额
)
