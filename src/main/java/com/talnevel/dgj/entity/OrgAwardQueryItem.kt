/*
 * Holds a nullable name and amount pair, both stored as strings.
 */
package com.talnevel.dgj.entity

data class OrgAwardQueryItem(
    /**
     * 排行榜标题
     */
    val name: String?,
    val amount: String?
)
