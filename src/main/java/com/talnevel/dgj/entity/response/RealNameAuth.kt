/*
 * Holds a single card type string, which is never null.
 */
package com.talnevel.dgj.entity.response

data class RealNameAuth (
    val cardType:String//卡类型
)
