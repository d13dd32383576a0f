/*
 * Bundles a profit type, a sub-agent rate list and an existence flag.
 */
package com.talnevel.dgj.entity.response

data class ChildOrgRate(val profitType: String,
                        val agentRateList: MutableList<ChildOrgRateResponse>,
                        val exist: Boolean)
