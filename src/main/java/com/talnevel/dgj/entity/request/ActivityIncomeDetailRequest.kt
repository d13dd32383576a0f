/*
 * Activity income detail filter; all four fields are non-null, and it has a begin time but no end
 * time.
 */
package com.talnevel.dgj.entity.request

data class ActivityIncomeDetailRequest (
        val orgId: String,
        val beginTime: String,      //订单开始时间
        val timeType: String,    //  订单日期类型
        val relationType: String  //关联产品

)
