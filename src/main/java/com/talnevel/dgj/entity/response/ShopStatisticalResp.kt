/*
 * Holds six string values in three pairs: a total and its monthly addition.
 */
package com.talnevel.dgj.entity.response

data class ShopStatisticalResp(
    val allNum: String,
    val monthAddAllNum: String,
    val mine: String,
    val monthAddMine: String,
    val child: String,
    val monthAddChild: String
)
