package com.talnevel.dgj.ui.webview;

import com.talnevel.dgj.ui.base.BaseWebActivity;

/**
 * Shows the web page given by the extra "url" (with "show_title_bar" to show the title bar).
 */
public final class CommonWebActivity extends BaseWebActivity {
    @Override
    public String getUrl() {
        return getIntent().getStringExtra("url");
    }
}
