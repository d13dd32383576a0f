/*
 * Holds the recommender's name and phone number as non-null Strings.
 */
package com.talnevel.dgj.entity.response

data class CheckRecommendResponse(
        // 所属推荐人姓名
        val recommendManName: String,
        // 所属推荐人电话
        val recommendManTel: String
)
