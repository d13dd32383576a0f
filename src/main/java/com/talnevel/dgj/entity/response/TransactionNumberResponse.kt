package com.talnevel.dgj.entity.response

/**
 *<pre>
 *    desc    ：交易台次响应类
 *</pre>
 */
data class TransactionNumberResponse(
    /**
     * 机构id
     */
    val orgId: String,
    /**
     * 机构名称
     */
    val orgName: String,
    /**
     * 业务员
     */
    val userId: String
)
