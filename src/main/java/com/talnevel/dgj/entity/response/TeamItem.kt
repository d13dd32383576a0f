/*
 * Expandable first-level list entry for one organisation, whose children are TeamChildItem
 * objects; it reports item type 0 and level 0.
 */
package com.talnevel.dgj.entity.response

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

data class TeamItem (
        val orgName : String,
        val orgCode : String
): AbstractExpandableItem<TeamChildItem>(), MultiItemEntity {
    override fun getItemType(): Int = 0

    override fun getLevel(): Int = 0
}
