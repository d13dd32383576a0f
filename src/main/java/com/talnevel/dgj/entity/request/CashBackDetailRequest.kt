package com.talnevel.dgj.entity.request

/**
 * describe : 分润明细
 */
data class CashBackDetailRequest(val orgId: String?, val cashbackType: String? = null,
                                 val payType: String? = null,
                                 val createTimeS: String? = null,
                                 val createTimeE: String? = null,
                                 val timeType: String? = null) {
}
