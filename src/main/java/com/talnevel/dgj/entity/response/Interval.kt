package com.talnevel.dgj.entity.response

/**
 * description ：理财产品最大投资最小投资类
 */

data class Interval (
    var min: String? = null,
    var max: String? = null
)
