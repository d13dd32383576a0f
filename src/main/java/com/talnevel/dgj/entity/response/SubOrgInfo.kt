/*
 * Holds an id, a code and a name, each a non-null string.
 */
package com.talnevel.dgj.entity.response

data class SubOrgInfo(
    val orgId: String,
    val orgCode: String, //代理商机构号
    val orgName: String,
)
