package com.talnevel.dgj.entity.response

/**
 * Description: 视窗新闻
 */

data class HeadlinesResponse(val msgContent: String,
                             val url: String)
