/*
 * Supplies the web-view library with a container inflated from a layout file and the WebView found
 * inside it. Both are created once in the constructor, and the two getters return them as they
 * are.
 */
package com.talnevel.dgj.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.just.agentweb.IWebLayout;
import com.talnevel.dgj.R;

public class WebFragmentLayout implements IWebLayout {

    private final FrameLayout layoutView;
    private WebView mWebView = null;

    public WebFragmentLayout(Activity activity) {
        layoutView = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.webview_fragment_twk_web, null);
        mWebView = (WebView) layoutView.findViewById(R.id.webView);
    }

    @Override
    public ViewGroup getLayout() {
        return layoutView;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

}
