/*
 * Activity income query over a begin/end range; the times and time type are non-null, while org ID
 * and relation type may be null.
 */
package com.talnevel.dgj.entity.request

data class ActivityIncomeRequest (
        val orgId: String?,       //机构编号
        val beginTime: String,    // 订单开始时间
        val endTime: String,      //  订单结束时间
        val timeType: String,     //订单日期类型
        val relationType: String?  //关联产品

)
