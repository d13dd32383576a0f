/*
 * Groups an org ID, share type and channel ID into one immutable request value.
 */
package com.talnevel.dgj.entity.request

data class UserShareUrlRequest(
        /**
         * 用户
         */
        val orgId: String,
        /**
         * 0 团队分享 1老铁分享
         */
        val shareType: String,
        /**
         * 渠道
         */
        val odId: String
)
