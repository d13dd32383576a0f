package com.talnevel.dgj.entity.request

/**
 * 交易大屏-直清-发票查询
 */
data class InvoiceRequest(
        val clearState: String? = null,
        val imcomeMonth: String? = null,
        val orgId: String?
)
