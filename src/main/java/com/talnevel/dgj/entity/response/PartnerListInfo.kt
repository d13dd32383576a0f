package com.talnevel.dgj.entity.response

/**
 * 可选商户
 */
data class PartnerListInfo(
        val userName: String?,
        var isChecked: Boolean? = false
)
