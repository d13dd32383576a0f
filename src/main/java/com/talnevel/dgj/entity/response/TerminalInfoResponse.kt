/*
 * Holds terminal counts: three required read-only totals and five mutable status counts defaulting
 * to zero.
 */
package com.talnevel.dgj.entity.response

data class TerminalInfoResponse(
    val terminalNum: Int,
    val bindNum: Int,
    val unbindNum: Int,
    var activatedNum: Int = 0,
    var noActivatedNum: Int = 0,
    var reachedNum: Int = 0,
    var noReachedNum: Int = 0,
    var failureNum: Int = 0
)
