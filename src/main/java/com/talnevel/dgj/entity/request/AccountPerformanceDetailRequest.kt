/*
 * Query parameters for an account performance detail; each of the four fields accepts null.
 */
package com.talnevel.dgj.entity.request

data class AccountPerformanceDetailRequest (
        val orgId: String?,   //机构ID
        val timeType: String?,    // 时间类型
        val startTime: String?,   //开始时间
        val endTime: String?      //结束时间

)
