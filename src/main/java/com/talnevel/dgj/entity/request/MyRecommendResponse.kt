/*
 * Holds two non-null strings, parentTel and parentName, both required at construction.
 */
package com.talnevel.dgj.entity.request

data class MyRecommendResponse(
    val parentTel: String,
    val parentName: String
)
