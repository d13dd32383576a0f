package com.talnevel.dgj.entity.response

/**
 * description ： 分享邀请返回实体
 *
 */

data class InvitedShareResponse (
//    获取收款码地址
                val imgUrl: String?,
//    机构邀请码地址
                val linkUrl: String?,
                var shareUrl: String?,
                var isLoadImageSuccess:Boolean = true
)
