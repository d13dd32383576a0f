/*
 * Wraps one non-null userId string, which must be given at construction.
 */
package com.talnevel.dgj.entity.request

data class MyRecommendRequest(
    val userId: String
)
