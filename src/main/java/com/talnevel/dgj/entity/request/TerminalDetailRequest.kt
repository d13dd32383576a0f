/*
 * Holds one required non-null devNo string, with no other fields or defaults.
 */
package com.talnevel.dgj.entity.request

data class TerminalDetailRequest(
     val devNo: String
)
