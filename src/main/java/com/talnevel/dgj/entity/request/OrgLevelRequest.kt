/*
 * Holds only a non-null orgId, declared on one line with no defaults.
 */
package com.talnevel.dgj.entity.request

data class OrgLevelRequest(val orgId:String)
