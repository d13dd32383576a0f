package com.talnevel.dgj.entity.common

import java.io.Serializable

/**
 * Every API answer: "code" is [SUCCESS_CODE] or an error code, "msg" its text; login answers
 * carry the token in [meta]; list answers carry [page].
 */
data class CommonResponse<T>(
    var code: String? = null,
    var msg: String? = null,
    var meta: ResponseMeta? = null,
    var result: T? = null,
    var page: ResponsePage? = null
) : Serializable {
    companion object {
        const val SUCCESS_CODE = "0000"
    }
}

data class ResponseMeta(var accessToken: String? = null, var username: String? = null) : Serializable

data class ResponsePage(var pageNumber: Int = 0, var pageSize: Int = 0, var totalPages: Int = 0, var totalElements: Int = 0) : Serializable

data class RequestPage(val pageNum: Int, val pageSize: Int)

data class RequestMeta(
    val appId: String?,
    val authorization: String?,
    val sourceCode: String?,
    val sourceVersion: String?,
    val transactionCode: String?,
    val nonce: String?,
    val date: String?,
    val username: String?
)

data class CommonOrgIdReq(val orgId: String?)

data class CommonOdNameReq(val odName: String?)

data class CommonShopIdReq(val shopId: String?)
