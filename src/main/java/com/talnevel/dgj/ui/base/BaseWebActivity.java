/*
 * Hosts a web page inside an AgentWeb view as an abstract activity. Subclasses supply only the
 * address through getUrl, and this class builds the view, loads that address and forwards
 * lifecycle and key events to it. The creation sequence in UenBaseActivity drives it:
 * readIntentExtras stores whether the top bar should appear, then initViews builds the AgentWeb
 * and reveals the bar. The agentWeb field stays null until initViews runs, so each later callback
 * checks it before use. Page starts are logged, while the other client hooks only check arguments
 * or defer to the platform.
 */
package com.talnevel.dgj.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IWebLayout;
import com.just.agentweb.WebLifeCycle;
import com.talnevel.dgj.R;
import com.talnevel.dgj.util.ext.ViewUtils;
import com.talnevel.dgj.widget.WebFragmentLayout;

import java.util.HashMap;

public abstract class BaseWebActivity extends UenBaseActivity {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Per-activity map from view id to view, created lazily by findViewCached; it is a separate
     * field from the private cache in the parent class.
     */
    private HashMap viewCache;

    private AgentWeb agentWeb;

    /**
     * Set from the show_title_bar intent extra, defaulting to false, and read once in initViews.
     */
    private boolean showTitleBar;

    /**
     * Handed to AgentWeb in initViews; it keeps the default URL handling and adds only argument
     * checks and a log line for each page start.
     */
    private final WebViewClient webViewClient = (WebViewClient) new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            Intrinsics.checkParameterIsNotNull(webView, "view");
            Intrinsics.checkParameterIsNotNull(webResourceRequest, "request");


            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }

        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            com.base.log.LogUtils.log("BaseWebActivity", "BaseWebActivity onPageStarted: " + str + " ");
        }

        @Override
        public void onReceivedSslError(final WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {
            // Invalid certificates are handled by the platform default, which cancels the load
            super.onReceivedSslError(webView, sslErrorHandler, sslError);

        }
    };

    /**
     * Handed to AgentWeb as its chrome client; titles go to the platform default and progress
     * updates are dropped after the argument check.
     */
    private final WebChromeClient webChromeClient = (WebChromeClient) new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String str) {
            Intrinsics.checkParameterIsNotNull(webView, "view");
            Intrinsics.checkParameterIsNotNull(str, "title");
            super.onReceivedTitle(webView, str);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            Intrinsics.checkParameterIsNotNull(webView, "view");
        }
    };

    /**
     * Holds no members; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker bVar) {
            this();
        }
    }

    protected final AgentWeb getAgentWeb() {
        return this.agentWeb;
    }

    public abstract String getUrl();

    @Override
    protected int getLayoutId() {
        return R.layout.webview_activity_base;
    }

    @Override
    public void initData() {
    }

    @Override
    public void readIntentExtras() {
        if (getIntent() != null) {
            this.showTitleBar = getIntent().getBooleanExtra("show_title_bar", false);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Must run before super.onCreate, because UenBaseActivity.onCreate reads the tint flag to
        // decide whether to color the status bar, so on API 23 and above that coloring is skipped
        // for web pages.
        if (Build.VERSION.SDK_INT >= 23) {
            setStatusBarTintEnabled(false);
        }
        super.onCreate(bundle);
    }

    @Override
    public void initViews() {
        // Both -1 values are MATCH_PARENT, so the web view fills llContainer.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        // Builds the web view inside llContainer with the default progress indicator, the two
        // clients above, a custom layout for main-frame errors, strict security checks, a prompt
        // before another app opens a link, and interception of unknown URL schemes, then loads
        // getUrl() at once.
        this.agentWeb = AgentWeb.with((Activity) this).setAgentWebParent((LinearLayout) findViewCached(R.id.llContainer), (ViewGroup.LayoutParams) layoutParams).useDefaultIndicator().setWebChromeClient((WebChromeClient) this.webChromeClient).setWebViewClient(this.webViewClient).setMainFrameErrorView(R.layout.agentweb_error_page, -1).setSecurityType(AgentWeb.SecurityType.STRICT_CHECK).setWebLayout((IWebLayout) new WebFragmentLayout((Activity) this)).setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK).interceptUnkownUrl().createAgentWeb().ready().go(getUrl());
        // showTitleBar is already set here because readIntentExtras runs before initViews during
        // onCreate.
        if (this.showTitleBar) {
            RelativeLayout relativeLayout = (RelativeLayout) findViewCached(R.id.rlTopBar);
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "rlTopBar");
            ViewUtils.show(relativeLayout);
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        Intrinsics.checkParameterIsNotNull(keyEvent, "event");
        // AgentWeb gets the first chance at each key; the activity handles it only when agentWeb
        // is not built yet or does not consume the key.
        if (this.agentWeb == null || !this.agentWeb.handleKeyEvent(i, keyEvent)) {
            return super.onKeyDown(i, keyEvent);
        }
        return true;
    }

    @Override
    protected void onPause() {
        WebLifeCycle webLifeCycle;
        // Pauses the embedded web view along with the activity; skipped when agentWeb was never
        // created.
        if (!(this.agentWeb == null || (webLifeCycle = this.agentWeb.getWebLifeCycle()) == null)) {
            webLifeCycle.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        WebLifeCycle webLifeCycle;
        if (!(this.agentWeb == null || (webLifeCycle = this.agentWeb.getWebLifeCycle()) == null)) {
            webLifeCycle.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        com.base.log.LogUtils.debug("BaseWebActivity", "onResult:" + i + " onResult:" + i2);
        super.onActivityResult(i, i2, intent);
    }

    @Override
    protected void onDestroy() {
        WebLifeCycle webLifeCycle;
        super.onDestroy();
        // The web view is destroyed only after the activity's own teardown in super.onDestroy has
        // run.
        if (!(this.agentWeb == null || (webLifeCycle = this.agentWeb.getWebLifeCycle()) == null)) {
            webLifeCycle.onDestroy();
        }
    }

    @Override
    public View findViewCached(int i) {
        // Each lookup is cached by id; a missing view is stored as null, which reads back as a
        // miss, so it is searched again on the next call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View findViewById = (View) this.viewCache.get(Integer.valueOf(i));
        if (findViewById == null) {
            findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
        }
        return findViewById;
    }
}
