// Stands in for AgentWeb's IWebLayout (com.just.agentweb, not served): a container and the WebView in it.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout {
    ViewGroup getLayout();

    WebView getWebView();
}
