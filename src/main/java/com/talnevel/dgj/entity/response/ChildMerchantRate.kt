package com.talnevel.dgj.entity.response

/**
 * 获取子商户费率实体
 */
data class ChildMerchantRate (
        val profitType:String,
        val agentRateList : List<ChildMerchantResponse> ,
        val exist:Boolean ,
        val agentScanVo : MerchantScanRate?
)
