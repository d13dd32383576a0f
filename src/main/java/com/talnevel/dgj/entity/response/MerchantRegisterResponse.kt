package com.talnevel.dgj.entity.response

/**
 * 商户进件response
 */
data class MerchantRegisterResponse(
        val shopId: String,
        /**
         * 返回码
         */
        val rspCod: String,
        /**
         * 应答码描述
         */
        val rspMsg: String

)
