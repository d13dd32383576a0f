/*
 * Carries three non-null integer merchant counts: frozen, with incomplete information, and fully
 * certified.
 */
package com.talnevel.dgj.entity.response

data class MerchantStatusCountInfo(
        /**
         * 商户冻结统计
         */
        val freezeStatistics: Int,
        /**
         * 商户信息不完整统计
         */
        val incompleteStatistics: Int,
        /**
         * 商户完成认证统计
         */
        val completedCertified: Int
)
