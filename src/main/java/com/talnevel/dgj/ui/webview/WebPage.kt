/*
 * Lists the app's web pages, each with a relative path; WebUrls.getUrl joins the web base URL and
 * that path by plain concatenation to form the page address.
 */
package com.talnevel.dgj.ui.webview

/**
 * The app's web pages, by their path under the web base URL.
 */
enum class WebPage(val path: String) {
    /**
     * The paths have no leading slash, so any separator between base and path has to come from the
     * base URL.
     */
    REGISTRATION_AGREEMENT("agreement/registration.html"),
    PAY_APP_REGISTRATION_AGREEMENT("agreement/payRegistration.html"),
    PRIVACY_POLICY("agreement/privacy.html"),
    WITHDRAWAL_AGREEMENT("agreement/withdrawal.html"),
    WITHDRAWAL_HELP("help/withdrawal.html"),
    EXPAND_TEAM_HELP("help/expandTeam.html"),
    INVOICE_STATE("help/invoiceState.html"),
    ACTIVITY_RULES("activity/rules.html"),
    MACHINE_ORDER("machine/order.html"),
    MEMBER_DETAIL("member/detail.html"),
    POWER_ATTORNEY("attorney/powerAttorney.html"),
    SHARE_ECONOMY("share/economy.html"),
    SHARE_REGISTER_AGENT("share/registerAgent.html"),
    SHARE_REGISTER_MERCHANT("share/registerMerchant.html"),
    SHARE_REGISTER_MERCHANTP("share/registerMerchantP.html")
}
