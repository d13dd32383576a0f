/*
 * Holds three integer counts, each zero when omitted from the constructor.
 */
package com.talnevel.dgj.entity.response

data class SubOrgAuthInfo(
    val freezeStatistics: Int = 0, //冻结数量
    val incompleteStatistics: Int = 0, //未完善签约信息
    val completedCertified: Int = 0
)
