/*
 * Loads the power-of-attorney page for the signed-in user into an AgentWeb view and lets the user
 * share a picture of the whole page. readIntentExtras builds url from the cached user info and
 * access token, and initViews loads it. webClient enables the share button when a load finishes
 * without an error and disables it when an error arrives. A click on the button goes through
 * PowerAttorneyPermissionKt, which calls back shareImage, showPermissionRationale or
 * showPermissionDeniedToast. shareImage draws the page into longImage, saves it as a JPEG and
 * opens a ShareDialog, whose album item offers to copy the file into the gallery.
 */
package com.talnevel.dgj.ui.business.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebCreator;
import com.just.agentweb.WebLifeCycle;
import com.talnevel.dgj.App;
import com.talnevel.dgj.R;
import com.talnevel.dgj.constant.UserSession;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.service.support.SessionCache;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.webview.CommonWebActivity;
import com.talnevel.dgj.ui.webview.WebPage;
import com.talnevel.dgj.ui.webview.WebUrls;
import com.talnevel.dgj.widget.WebFragmentLayout;
import com.talnevel.sharelib.OnShareItemClickListener;
import com.talnevel.sharelib.SharePlatform;
import com.talnevel.sharelib.ShareType;
import com.talnevel.sharelib.ui.ShareDialog;
import com.talnevel.sharelib.ui.ShareItem;
import com.talnevel.utilslib.util.AppUtils;
import com.talnevel.dgj.util.crypto.SecurityUtils;
import com.talnevel.utilslib.util.FileUtils;
import com.talnevel.utilslib.util.ImageUtils;

import permissions.dispatcher.PermissionRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.anko.AndroidDialogsKt;

/**
 * 授权书
 */
public final class PowerAttorneyActivity extends UenBaseActivity {

    public static final Companion Companion = new Companion(null);

    private AgentWeb agentWeb;
    private ShareDialog shareDialog;

    /**
     * Set in readIntentExtras and stays null when no user info is cached. It is both the page that
     * gets loaded and the one address webClient keeps inside this view.
     */
    private String url;
    /**
     * Holds the most recent full-page capture so that onDestroy can recycle it.
     */
    private Bitmap longImage;

    /**
     * Set by shareImage before the share dialog exists. showSaveImageDialog later reads it to find
     * the file.
     */
    private String imagePath;

    private boolean pageReady;

    /**
     * onReceivedError sets this flag and the next onPageFinished consumes it, so a load that
     * reported an error does not enable the button. onPageFinished then clears the flag for the
     * following load.
     */
    private boolean pageError;

    /**
     * Does not capture the page itself. It hands off to the permission helper, so shareImage runs
     * only once storage write permission is held or has just been granted.
     */
    static final class ShareClickListener implements View.OnClickListener {
        final PowerAttorneyActivity activity;

        ShareClickListener(PowerAttorneyActivity powerAttorneyActivity) {
            this.activity = powerAttorneyActivity;
        }

        @Override
        public final void onClick(View view) {
            PowerAttorneyPermissionKt.requestStoragePermission(this.activity);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Needed so the whole page, not only the visible part, can be drawn into the long image
        if (Build.VERSION.SDK_INT >= 21) {
            // Called before super.onCreate because the platform requires this flag to be set
            // before any WebView is created in the process.
            WebView.enableSlowWholeDocumentDraw();
        }
        super.onCreate(bundle);
    }

    @Override
    public void readIntentExtras() {
        // If there is no cached response, or the response has no result, nothing is set and url
        // stays null.
        CommonResponse<UserInfo> response = SessionCache.INSTANCE.getUserInfo();
        if (response != null) {
            UserInfo result = response.getResult();
            if (result != null) {
                // For example, user id 42 gives the page address followed by
                // "?userId=42&accessToken=" plus the current token and the appKey parameter.
                this.url = WebUrls.INSTANCE.getUrl(WebPage.POWER_ATTORNEY) + "?userId=" + result.getUserId() + "&accessToken="
                        + UserSession.INSTANCE.getAccessToken() + "&appKey=YOUR_APP_KEY";
                com.base.log.LogUtils.log("PowerAttorneyActivity", "initBundleData");
            }
        }
    }

    @Override
    public void initViews() {
        TextView textView = (TextView) findViewCached(R.id.tvCenter);
        if (textView != null) {
            textView.setText("授权书");
        }
        Activity activity = this;
        // The webClient and webChromeClient fields are assigned at construction, so they are
        // already set here even though they are declared further down. The web view fills the
        // llPowerAttorneyWeb container (-1 is MATCH_PARENT on both axes), agentweb_error_page
        // replaces the main frame on failure, and the builder ends by loading url.
        this.agentWeb = AgentWeb.with(activity)
                .setAgentWebParent((LinearLayout) findViewCached(R.id.llPowerAttorneyWeb),
                        new LinearLayout.LayoutParams(-1, -1)).useDefaultIndicator()
                .setWebChromeClient(webChromeClient).setWebViewClient(webClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(new WebFragmentLayout(activity))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK).interceptUnkownUrl().createAgentWeb()
                .ready().go(this.url);
    }

    @Override
    public void initData() {
        Button button = (Button) findViewCached(R.id.btnPowerAttorney);
        if (button != null) {
            // If the layout has no share button, the lookup is null and sharing cannot be reached.
            button.setOnClickListener(new ShareClickListener(this));
        }
    }

    /**
     * Only the album item of the share dialog reaches this method, and shareImage has already set
     * imagePath by then. On confirm, the file is inserted into the system image store through the
     * application's ContentResolver. A scan broadcast for the file's Uri is then sent, and a toast
     * is shown.
     */
    private final void showSaveImageDialog() {
        AndroidDialogsKt.alert(this, new Function1<AlertBuilder<? extends DialogInterface>, Unit>() {
            @Override
            public Unit invoke(AlertBuilder<? extends DialogInterface> receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setTitle((CharSequence) "提示");
                receiver.setMessage((CharSequence) "保存图片到本地相册");
                receiver.positiveButton("确定", new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        com.base.log.LogUtils.log("PowerAttorneyActivity", "path=" + imagePath);
                        File file = new File(imagePath);
                        try {
                            String insertImage = MediaStore.Images.Media.insertImage(App.Companion.getInstance().getContentResolver(),
                                    file.getAbsolutePath(), file.getName(), null);
                            com.base.log.LogUtils.log("PowerAttorneyActivity", "newpath=" + insertImage);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.setData(Uri.fromFile(file));
                        App.Companion.getInstance().sendBroadcast(intent);
                        Toast toast = Toast.makeText(PowerAttorneyActivity.this, "图片已保存至相册中", Toast.LENGTH_SHORT);
                        toast.show();
                        Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText…         show()\n        }");
                        return Unit.INSTANCE;
                    }
                });
                receiver.negativeButton("取消", new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return Unit.INSTANCE;
                    }
                });
                receiver.show();
                return Unit.INSTANCE;
            }
        });
    }

    private final Bitmap captureWebView(WebView webView) {
        // Measuring with UNSPECIFIED on both axes lets the WebView report its full content size
        // rather than its on-screen size. The bitmap built from that size can be large: at 4 bytes
        // per pixel, a 1080 by 5000 page needs about 21.6 MB.
        webView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(webView.getMeasuredWidth(), webView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, 0.0f, (float) webView.getMeasuredHeight(), paint);
        // Draws the whole measured view onto the canvas backed by the new bitmap, which becomes
        // the returned image.
        webView.draw(canvas);
        return bitmap;
    }

    /**
     * The permission helper calls this once storage write permission is held. It captures the
     * page, saves the capture as a JPEG, and opens the share dialog only if the save succeeds. If
     * the save fails, nothing is shown.
     */
    public final void shareImage() {
        WebView webView;
        WebCreator webCreator;
        AgentWeb agentWeb = this.agentWeb;
        if (agentWeb != null && (webCreator = agentWeb.getWebCreator()) != null) {
            webView = webCreator.getWebView();
        } else {
            webView = null;
        }
        if (webView == null) {
            // throwNpe throws, so a missing AgentWeb or WebView ends the share here with a
            // NullPointerException.
            Intrinsics.throwNpe();
        }
        this.longImage = captureWebView(webView);
        String shareDir = FileUtils.getCacheDirPath(getApplicationContext()) + File.separator + "share";
        // Any existing share folder in the cache directory is deleted before the new file is
        // written into it.
        if (FileUtils.isFileExists(shareDir)) {
            FileUtils.deleteDir(shareDir);
        }
        // The file name depends only on url and the app version name: MD5 of url + "_" + version,
        // followed by ".jpg". Repeated shares of the same page in the same version therefore reuse
        // one name.
        String fileName = buildImageFileName(this.url) + ".jpg";
        this.imagePath = shareDir + File.separator + fileName;
        com.base.log.LogUtils.log("PowerAttorneyActivity", "showShare imagePath = " + this.imagePath);
        if (ImageUtils.save(this.longImage, this.imagePath, Bitmap.CompressFormat.JPEG)) {
            // The dialog offers the five targets from shareTargets with a span count of 5 and is
            // given both app ids. Only the album target gets extra handling here; the other
            // targets are left to ShareDialog.
            this.shareDialog = new ShareDialog.Builder(this).setImage(this.imagePath, null)
                    .setShareType(ShareType.IMAGE_FILE).setWechatAppId(getString(R.string.wx_app_id))
                    .setQqAppId(getString(R.string.qq_app_id)).setSpanCount(5).setShareItems((List) this.shareTargets)
                    .setOnItemClickListener(new OnShareItemClickListener() {
                        @Override
                        public final void onItemClick(ShareItem it) {
                            Intrinsics.checkExpressionValueIsNotNull(it, "it");
                            if (it.getPlatform() == SharePlatform.ALBUM) {
                                showSaveImageDialog();
                            }
                        }
                    }).build();
            ShareDialog dialog = this.shareDialog;
            if (dialog != null) {
                dialog.showDialog();
            }
        }
    }

    /**
     * Shows a dialog that cannot be cancelled and has a single button. That button calls
     * request.proceed() to continue the pending permission request, so the user cannot close the
     * dialog without going on.
     */
    public final void showPermissionRationale(final PermissionRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        AndroidDialogsKt.alert(this, new Function1<AlertBuilder<? extends DialogInterface>, Unit>() {
            @Override
            public Unit invoke(AlertBuilder<? extends DialogInterface> receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setTitle((CharSequence) "温馨提示");
                receiver.setMessage((CharSequence) "请提供文件读写权限以便我们进行图片分享");
                receiver.positiveButton("我知道了", new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        request.proceed();
                        return Unit.INSTANCE;
                    }
                });
                receiver.setCancelable(false);
                return Unit.INSTANCE;
            }
        }).show();
    }

    /**
     * Shown by the permission helper when verifyPermissions rejects the grant results.
     */
    public final void showPermissionDeniedToast() {
        Toast toast = Toast.makeText(this, "拒绝权限将无法进行图片分享", Toast.LENGTH_SHORT);
        toast.show();
        Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText…         show()\n        }");
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        super.onRequestPermissionsResult(i, permissions, grantResults);
        // Hands every result to the permission helper, which acts only on its own request code.
        PowerAttorneyPermissionKt.onPermissionResult(this, i, grantResults);
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Results are forwarded only once a share dialog has been built, because that dialog may
        // have started the external flow that returns here. Before that, results stop after super.
        if (this.shareDialog != null) {
            ShareDialog dialog = this.shareDialog;
            if (dialog != null) {
                dialog.onActivityResult(i, i2, intent);
            }
        }
    }

    private final String buildImageFileName(String str) {
        // Joins url and the version name with an underscore and hashes the result with MD5, so the
        // name changes when either part changes.
        return SecurityUtils.md5(str + "_" + AppUtils.getAppVersionName(getApplicationContext()));
    }

    @Override
    protected void onPause() {
        // Pauses the web view through AgentWeb before the activity's own onPause.
        AgentWeb agentWeb = this.agentWeb;
        if (agentWeb != null) {
            WebLifeCycle webLifeCycle = agentWeb.getWebLifeCycle();
            if (webLifeCycle != null) {
                webLifeCycle.onPause();
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Resumes the web view through AgentWeb before the activity's own onResume.
        AgentWeb agentWeb = this.agentWeb;
        if (agentWeb != null) {
            WebLifeCycle webLifeCycle = agentWeb.getWebLifeCycle();
            if (webLifeCycle != null) {
                webLifeCycle.onResume();
            }
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Destroys the web view through AgentWeb first. The capture is then recycled only if it is
        // not already recycled, and the field is cleared so the bitmap is not used again.
        AgentWeb agentWeb = this.agentWeb;
        if (agentWeb != null) {
            WebLifeCycle webLifeCycle = agentWeb.getWebLifeCycle();
            if (webLifeCycle != null) {
                webLifeCycle.onDestroy();
            }
        }
        super.onDestroy();
        if (this.longImage != null) {
            Bitmap bitmap = this.longImage;
            if (bitmap == null) {
                Intrinsics.throwNpe();
            }
            if (!bitmap.isRecycled()) {
                bitmap = this.longImage;
                if (bitmap != null) {
                    bitmap.recycle();
                }
                this.longImage = null;
            }
        }
    }

    /**
     * Keeps only the power-of-attorney page itself inside this view. Any navigation whose URL
     * string differs from url is opened in CommonWebActivity with a title bar, and returning true
     * stops it from loading here.
     */
    private final WebViewClient webClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            String requestUrl = null;
            if (Build.VERSION.SDK_INT >= 21) {
                requestUrl = String.valueOf(webResourceRequest != null ? webResourceRequest.getUrl() : null);
            } else if (webResourceRequest != null) {
                requestUrl = webResourceRequest.toString();
            }
            com.base.log.LogUtils.log("PowerAttorneyActivity", "shouldOverrideUrlLoading url = " + requestUrl);
            // Any page other than the power of attorney itself is opened in a separate web screen
            if (!Intrinsics.areEqual(url, requestUrl)) {
                AnkoInternals.internalStartActivity(PowerAttorneyActivity.this, CommonWebActivity.class, new Pair[]{TuplesKt.to("url", requestUrl), TuplesKt.to("show_title_bar", true)});
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }

        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            com.base.log.LogUtils.log("PowerAttorneyActivity", "onPageStarted url = " + str);
        }

        @Override
        public void onPageFinished(WebView webView, String str) {
            Button button;
            super.onPageFinished(webView, str);
            com.base.log.LogUtils.log("PowerAttorneyActivity", "onPageFinished");
            // A finished load enables the button only if no error was recorded during it. The flag
            // is then reset either way.
            if (!pageError) {
                pageReady = true;
                button = (Button) findViewCached(R.id.btnPowerAttorney);
                if (button != null) {
                    button.setEnabled(pageReady);
                }
            }
            pageError = false;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancels any load that hits a certificate error, so such a page is not shown. The
            // only other action is the log line.
            if (sslErrorHandler != null) {
                sslErrorHandler.cancel();
            }
            com.base.log.LogUtils.log("PowerAttorneyActivity", "onReceivedSslError");
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            com.base.log.LogUtils.log("PowerAttorneyActivity", "onReceivedError");
            // Errors for any resource request, not only the main page, mark the load as failed and
            // disable the share button until a later load finishes cleanly.
            pageError = true;
            pageReady = false;
            Button button = (Button) findViewCached(R.id.btnPowerAttorney);
            if (button != null) {
                button.setEnabled(pageReady);
            }
        }
    };

    private final WebChromeClient webChromeClient = new PowerAttorneyChromeClient();

    /**
     * A fixed list of five share targets in display order. The album entry is the only one
     * shareImage reacts to.
     */
    private List<? extends ShareItem> shareTargets = new ShareTargetList();

    private HashMap _$_findViewCache;

    /**
     * Uses the same lazy per-id cache as in MyPolicyActivity. An id that resolves to null is
     * looked up again on each call.
     */
    @Override
    public View findViewCached(int i) {
        View findViewById;
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_power_attorney;
    }

    /**
     * Progress callbacks do nothing beyond throwing when the view is null.
     */
    public static final class PowerAttorneyChromeClient extends WebChromeClient {
        PowerAttorneyChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            Intrinsics.checkParameterIsNotNull(webView, "view");
        }
    }

    /**
     * An ArrayList pre-filled with the share targets. Its Object-typed lookup and removal methods
     * return not-found (false or -1) for anything that is not a ShareItem and otherwise defer to
     * ArrayList.
     */
    public static final class ShareTargetList extends ArrayList<ShareItem> {
        public boolean containsItem(ShareItem item) {
            return super.contains(item);
        }

        public int indexOfItem(ShareItem item) {
            return super.indexOf(item);
        }

        public int lastIndexOfItem(ShareItem item) {
            return super.lastIndexOf(item);
        }

        /**
         * The order of these additions is the order in which the dialog shows the targets.
         */
        ShareTargetList() {
            add(new ShareItem(R.drawable.pa_photo_album, "相册", SharePlatform.ALBUM));
            add(new ShareItem(R.drawable.pa_we_chat, "微信好友", SharePlatform.WECHAT));
            add(new ShareItem(R.drawable.pa_we_chat_moments, "朋友圈", SharePlatform.WECHATMOMENT));
            add(new ShareItem(R.drawable.pa_qq, "QQ", SharePlatform.QQ));
            add(new ShareItem(R.drawable.pa_qq_zone, "QQ空间", SharePlatform.QZONE));
        }

        @Override
        public final boolean contains(Object obj) {
            if (obj instanceof ShareItem) {
                return containsItem((ShareItem) obj);
            }
            return false;
        }

        @Override
        public final int indexOf(Object obj) {
            if (obj instanceof ShareItem) {
                return indexOfItem((ShareItem) obj);
            }
            return -1;
        }

        @Override
        public final int lastIndexOf(Object obj) {
            if (obj instanceof ShareItem) {
                return lastIndexOfItem((ShareItem) obj);
            }
            return -1;
        }

        @Override
        public final boolean remove(Object obj) {
            if (obj instanceof ShareItem) {
                return removeItem((ShareItem) obj);
            }
            return false;
        }

        public boolean removeItem(ShareItem item) {
            return super.remove(item);
        }

        public int getSize() {
            return super.size();
        }

        @Override
        public final int size() {
            return getSize();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
