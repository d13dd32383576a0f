/*
 * Holds an event code with an optional message and an untyped payload.
 */
package com.talnevel.dgj.entity.eventbus

import com.talnevel.dgj.constant.EventCode

data class CommonEvent(val code: EventCode, val msg: String? = null, val obj: Any? = null)
