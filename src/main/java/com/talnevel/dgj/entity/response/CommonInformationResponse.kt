/*
 * Pairs nullable text and value, with isShowView set to false when omitted.
 */
package com.talnevel.dgj.entity.response

data class CommonInformationResponse(val text: String?,
                                     val value: String?,
                                     val isShowView: Boolean = false)
