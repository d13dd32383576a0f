package com.talnevel.dgj.entity.response

/**
 * Both flags are strings, not Booleans, so callers must compare them as text.
 */
data class BaoShiJieInstitutionsResponse(
        // isSepOrg, false 不是分润机构
        val isSepOrg: String,
        // 是否参加活动
        val activityState: String
)
