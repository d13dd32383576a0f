/*
 * Total activity income filter with no time fields; both org ID and relation type may be null.
 */
package com.talnevel.dgj.entity.request

data class ActivityTotalIncomeRequest (
        val orgId: String?,       //机构编码
        val relationType: String?  //关联产品

)
