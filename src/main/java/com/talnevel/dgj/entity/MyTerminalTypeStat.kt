/*
 * Pairs a type name with its count, both kept as mutable strings.
 */
package com.talnevel.dgj.entity

data class MyTerminalTypeStat(
    /**
     * 类型名称
     */
    var typeName: String,
    /**
     * 类型数量
     */
    var typeCount: String
)
