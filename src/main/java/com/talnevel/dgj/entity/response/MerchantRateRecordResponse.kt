package com.talnevel.dgj.entity.response

/**
 * createTime stays a String and is never parsed into a date here.
 */
data class MerchantRateRecordResponse(
    /**
     * CreateTime	String	Y	费率修改时间
    BatchNo	String	Y	批次号
     */
    val createTime: String?,
    val batchNo: String?
)
