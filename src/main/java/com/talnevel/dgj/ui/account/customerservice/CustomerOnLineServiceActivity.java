package com.talnevel.dgj.ui.account.customerservice;

import com.talnevel.dgj.constant.ApiConfig;
import com.talnevel.dgj.ui.base.BaseWebActivity;

/**
 * The online customer service: its web page at the web base URL.
 */
public final class CustomerOnLineServiceActivity extends BaseWebActivity {
    @Override
    public String getUrl() {
        return ApiConfig.getWebBaseUrl() + "help/onlineService.html";
    }
}
