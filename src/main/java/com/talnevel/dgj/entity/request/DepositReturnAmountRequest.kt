/*
 * Value holder pairing a nullable orgId with a nullable activityNo.
 */
package com.talnevel.dgj.entity.request

data class DepositReturnAmountRequest(
        val orgId: String?,
        val activityNo :String?

)
