/*
 * Describes a navigation tab: id defaults to -1 and every string field defaults to empty.
 */
package com.talnevel.dgj.entity

data class NavigationTabItem(
    var id: Int = -1,
    /**
     * 标题
     */
    var title: String = "",
    /**
     * 图标
     */
    var icon: String = "",
    /**
     * 点击图标
     */
    var pressedIcon: String = "",
    /**
     * icon对应url 动作
     */
    var action: String = ""
)
