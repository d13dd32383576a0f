/*
 * Holds a response code and message, and can be serialized through java.io.Serializable.
 */
package com.talnevel.dgj.entity.response

import java.io.Serializable

data class AddDepositBankCardResponse(val rspCod: String, val rspMsg: String) : Serializable {

}
