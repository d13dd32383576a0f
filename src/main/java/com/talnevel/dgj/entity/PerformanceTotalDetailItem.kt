/*
 * Pairs a nullable type name with its count, both as strings.
 */
package com.talnevel.dgj.entity

data class PerformanceTotalDetailItem(
    val typeName:String?,  //类型名称
    val typeNum:String?    //类型数目
)
