/*
 * Holds an organization name with bind and deposit counts, each defaulting to zero.
 */
package com.talnevel.dgj.entity.response

data class PartnerTerminalsResponse(
    val orgName: String,
    val unBindCnt: Int = 0,
    val bindCnt: Int = 0,
    val depositCnt: Int = 0,
    val noDepositCnt: Int = 0,
)
