/*
 * Holds a reply with a status code, message and saved-file name, path and date.
 */
package com.talnevel.dgj.entity.response

data class BusLicImageResponse(
    val avatarAddress: String,
    val code: String,
    val message: String,
    val fileName: String,
    val savePath: String,
    val saveDate: String
)
