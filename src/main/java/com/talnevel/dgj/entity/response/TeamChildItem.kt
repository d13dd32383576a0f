/*
 * Carries four string figures as one entry in a multi-item list.
 */
package com.talnevel.dgj.entity.response

import com.chad.library.adapter.base.entity.MultiItemEntity

data class TeamChildItem(val tradeAmount:String,val addTerminal:String,val cashbackNum:String,val addAgent:String):
    MultiItemEntity{
    /**
     * The constant 1 picks this entry's view type in the adapter.
     */
    override fun getItemType(): Int = 1
}
