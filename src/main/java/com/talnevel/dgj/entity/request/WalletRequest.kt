/*
 * Holds an orgId and a businessType for a request; both may be null.
 */
package com.talnevel.dgj.entity.request

data class WalletRequest(
    val orgId: String?,
    val businessType: String?

)
