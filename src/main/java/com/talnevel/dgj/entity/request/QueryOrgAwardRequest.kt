/*
 * Carries an organization id and a date type, both nullable, as request input.
 */
package com.talnevel.dgj.entity.request

data class QueryOrgAwardRequest(
    val orgId: String?,//机构号
    val dateType: String?//类型
)
