package com.talnevel.dgj.ui.webview

import com.talnevel.dgj.constant.ApiConfig

/**
 * The address of each web page at the current web base URL.
 */
object WebUrls {
    fun getUrl(page: WebPage): String = ApiConfig.getWebBaseUrl() + page.path
}
