/*
 * Serializable institution record where only orgId is var, so it can be reassigned after
 * construction.
 */
package com.talnevel.dgj.entity.response

import java.io.Serializable

data class Institutions(
    var orgId: String,
    val orgCode: String,
    val orgName: String,
    val agentOrgId: String,
    val relationType: String
) : Serializable
