/*
 * Holds per-organization terminal counts as strings; lose alone is nullable.
 */
package com.talnevel.dgj.entity.response

data class TerminalDetails(

        val orgName: String,
        val orgCode: String,
        val allNum: String,
        val bund: String,
        val unBund: String,
        val cashback: String,
        val unCashback: String,
        val lose: String?,
        var isShowData: Boolean = false

)
