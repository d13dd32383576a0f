/*
 * Bundles the criteria for one merchant list query.
 */
package com.talnevel.dgj.entity.eventbus

/**
 * The name and phone filters have no defaults, so callers must pass them, even if null.
 */
data class MerchantListQueryEvent(
    val orgId: String,
    val relationType: String,
    val merName: String?,
    val merPhone: String?
)
