package com.talnevel.dgj.entity.response

/**
注释：收益概况实体
 */
data class EarningDetailsData (
    var icon: Int,
    var name: String?,
    var amount:String?
)
