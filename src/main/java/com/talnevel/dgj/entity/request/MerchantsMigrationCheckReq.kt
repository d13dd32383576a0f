/*
 * Data class of two non-null strings, equal when both match.
 */
package com.talnevel.dgj.entity.request

data class MerchantsMigrationCheckReq(
    val orgId: String, //机构id
    val shopId: String //商户id
)
