/*
 * Holds the account, organisation and bank details collected for one account authentication
 * request, and can be serialized as a single object.
 */
package com.talnevel.dgj.entity.request

import java.io.Serializable

/**
 * Every field is a mutable nullable String with a default, so Kotlin also generates a no-argument
 * constructor and fields can be filled one by one, including with null.
 */
data class AccountAuthRequest(
    var userRealName: String? = "",
    var cerNo: String? = "",
    var orgType: String? = "",
    var busLicName: String? = "",
    var orgShortName: String? = "",
    var area: String? = "",
    var userAddress: String? = "",
    var email: String? = "",
    var bizScope: String? = "",
    var accountName: String? = "",
    var bankName: String? = "",
    var cardNo: String? = "",
    var bankAddress: String? = "",
    var bankBranch: String? = "",
    var orgId: String? = "",
    var accountType: String? = "",
    var licenceSavePath: String? = "",
    var businessSavePath: String? = "",
    var bankNo: String? = "",
    var parentBankNo :String? = "",
    var bankType : String? = ""
) : Serializable
