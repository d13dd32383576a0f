/*
 * Splash screen that picks a working server domain, checks for an app update, asks for privacy
 * consent and then routes the user. initViews creates a SplashPresenter and, if the network is up,
 * requests version info. Each failure moves domainIndex to the next entry in HttpConfig's domain
 * list and retries without a loading dialog, until the list runs out. On success the API, web and
 * image base URLs are rebuilt from the current host. The version state then chooses between the
 * update dialog and the consent or navigation step. navigateByLoginState sends logged-in users to
 * AdActivity or MainActivity and everyone else to LoginActivity, then finishes the splash.
 */
package com.talnevel.dgj.ui.account.splash;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import com.talnevel.dgj.App;
import com.talnevel.dgj.R;
import com.talnevel.dgj.http.config.HttpConfig;
import com.talnevel.dgj.net.api.RequestExecutor;
import com.talnevel.dgj.constant.ApiConfig;
import com.talnevel.dgj.constant.UserProfile;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.LoginResponse;
import com.talnevel.dgj.entity.response.VersionInfo;
import com.talnevel.dgj.service.support.SessionCache;
import com.talnevel.dgj.ui.account.login.LoginActivity;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.main.MainActivity;
import com.talnevel.dgj.ui.webview.CommonWebActivity;
import com.talnevel.dgj.ui.webview.WebPage;
import com.talnevel.dgj.ui.webview.WebUrls;
import com.talnevel.dgj.util.PhoneStorage;
import com.talnevel.dgj.util.ext.ActivityKt;
import com.talnevel.dgj.widget.dialog.privacy.PrivacyPolicyDialog;
import com.talnevel.dgj.service.ddpush.PushUtils;

import org.jetbrains.anko.internals.AnkoInternals;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public final class SplashScreenActivity extends UenBaseActivity implements SplashContract.SplashView {
    private final String tag = "SplashScreenActivity";
    /**
     * Source of the domain list and the current host, taken from RequestExecutor once at
     * construction.
     */
    private HttpConfig domainManager;
    /**
     * Index of the domain in use. It starts at 0, the domain taken as current before any failure.
     */
    private int domainIndex;


    public SplashScreenActivity() {
        super();
        this.domainManager = RequestExecutor.INSTANCE.getHttpConfig();
    }

    /**
     * Static bridges that let the dialog listeners and delayed runnables reach the private
     * navigation and dialog methods.
     */
    public static final void continueToHome(SplashScreenActivity $this) {
        $this.navigateByLoginState();
    }

    public static final void openPrivacyDialog(SplashScreenActivity $this) {
        $this.showPrivacyDialog();
    }

    @Override
    public void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_splash_screen;
    }

    @Override
    public void initViews() {
        // The presenter must exist before checkNetworkAndLoad runs, because that method calls
        // loadVersion on it.
        presenter = new SplashPresenter((SplashContract.SplashView) this, (UenBaseActivity) this);
        checkNetworkAndLoad();
    }

    @Override
    public void readIntentExtras() {
    }

    private final void showPrivacyDialog() {
        PrivacyPolicyDialog dialog = PrivacyPolicyDialog.Companion.newInstance();
        dialog.setListener(new PrivacyPolicyDialog.PolicyListener() {
            @Override
            public void onAgreementClick() {
                // Both links open the shared web activity with a url extra and a flag that shows
                // its title bar.
                AnkoInternals.internalStartActivity(SplashScreenActivity.this, CommonWebActivity.class, new Pair[]{TuplesKt.to("url", WebUrls.INSTANCE.getUrl(WebPage.REGISTRATION_AGREEMENT)),
                        TuplesKt.to("show_title_bar", true)});
            }

            @Override
            public void onPrivacyClick() {
                AnkoInternals.internalStartActivity(SplashScreenActivity.this, CommonWebActivity.class, new Pair[]{TuplesKt.to("url", WebUrls.INSTANCE.getUrl(WebPage.PRIVACY_POLICY)),
                        TuplesKt.to("show_title_bar", true)});
            }

            @Override
            public void confirm() {
                // Consent is stored before navigating, so the checks in onVersionLoaded and in the
                // update-dialog cancel handler skip the dialog on later launches.
                PhoneStorage.setPrivacyAgreed(SplashScreenActivity.this, true);
                SplashScreenActivity.continueToHome(SplashScreenActivity.this);
            }

            @Override
            public void cancel() {
                // Refusing records false, clears the user profile and exits the app.
                PhoneStorage.setPrivacyAgreed(SplashScreenActivity.this,false);
                UserProfile.INSTANCE.release();
                App.Companion.exitApp();
            }
        });
        dialog.show(getSupportFragmentManager(), "TAG");
    }

    private final void checkNetworkAndLoad() {
        // Without a network only a toast is shown and no request is made.
        if (PushUtils.isNetworkAvailable(getApplicationContext())) {
            SplashContract.VersionPresenter $this$apply = presenter;
            if ($this$apply != null) {
                $this$apply.loadVersion(true);
            }
        } else {
            showToast("请检查您的网络是否可用");
        }
    }

    @Override
    public void showLoading() {
        UenBaseActivity.showLoadingDialog$default(this, null, 1, null);
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }


    @Override
    public void onVersionLoaded(VersionInfo info) {
        StringBuilder sb = new StringBuilder();
        sb.append(ApiConfig.getScheme()).append("://");
        HttpConfig httpConfig = this.domainManager;
        sb.append(httpConfig != null ? httpConfig.getHost() : null).append("/dgjs-api/");
        ApiConfig.setApiBaseUrl(sb.toString());
        StringBuilder wsb = new StringBuilder();
        wsb.append("https://");
        HttpConfig httpConfig1 = this.domainManager;
        wsb.append(httpConfig1 != null ? httpConfig1.getHost() : null).append("/dgjs/");
        ApiConfig.setWebBaseUrl(wsb.toString());
        StringBuilder isb = new StringBuilder();
        isb.append("https://");
        HttpConfig httpConfig2 = this.domainManager;
        isb.append(httpConfig2 != null ? httpConfig2.getHost() : null).append("/image/");
        ApiConfig.setImageBaseUrl(isb.toString());
        if (info == null) {
            return;
        }
        String state = info.getState();
        if (state != null) {
            // States "0" and "1" both open the update dialog. State "2" goes to the privacy dialog
            // if consent is not yet stored, otherwise straight to navigation. A null state or any
            // other value takes no action here.
            switch (state) {
                case "0":
                case "1":
                    showUpdateDialog(info);
                    break;
                case "2":
                    if (!PhoneStorage.isPrivacyAgreed(getApplicationContext())) {
                        showPrivacyDialog();
                        break;
                    } else {
                        navigateByLoginState();
                        break;
                    }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 23) {
            setStatusBarTintEnabled(false);
        }
        super.onCreate(savedInstanceState);
    }

    private final void showUpdateDialog(VersionInfo info) {
        e.a_2 uiStyle = new e.a_2();
        uiStyle.da("PLENTIFUL");
        uiStyle.t((CharSequence) "暂不更新");
        uiStyle.e(R.drawable.ic_update);
        uiStyle.h(R.drawable.shape_update);
        uiStyle.f(ActivityKt.getColor(this, R.color.commonTextColor));
        uiStyle.a(18.0f);
        uiStyle.g(ActivityKt.getColor(this, R.color.commonTextColor));
        e.b_2 update2 = new e.b_2();
        // Passes true only when the state is "1".
        update2.aU(Intrinsics.areEqual(info.getState(), "1"));
        update2.aW(true);
        update2.aV(true);
        update2.gH(R.mipmap.ic_launcher);
        // The Kotlin null check throws if no external "apk" directory is returned.
        File externalFilesDir = getExternalFilesDir("apk");
        Intrinsics.checkExpressionValueIsNotNull(externalFilesDir, "getExternalFilesDir(\"apk\")");
        String absolutePath = externalFilesDir.getAbsolutePath();
        Intrinsics.checkExpressionValueIsNotNull(absolutePath, "getExternalFilesDir(\"apk\").absolutePath");
        update2.db(absolutePath);
        // Example: with phone version 2.1 this gives the odName string, an underscore, then 2.1.
        update2.dc(getResources().getString(R.string.odName) + "_" + info.getPhoneVersion());
        update.b_2 update3 = update.b_2.Jf();
        String downLoadUrl = info.getDownLoadUrl();
        if (downLoadUrl == null) {
            // A missing download URL becomes an empty string rather than null.
            downLoadUrl = "";
        }
        update3.dR(downLoadUrl).w((CharSequence) ("发现新版本V" + info.getPhoneVersion())).x((CharSequence) String.valueOf(info.getVersionDetail())).b(update2).b(uiStyle).a(new d.c_2() {
            @Override
            public void cancel() {
                // After 500 ms, declining the update continues the same way as state "2": the
                // privacy dialog if consent is not stored, otherwise navigation.
                new Handler().postDelayed(() -> {
                    if (!PhoneStorage.isPrivacyAgreed(getApplicationContext())) {
                        openPrivacyDialog(SplashScreenActivity.this);
                    } else {
                        continueToHome(SplashScreenActivity.this);
                    }
                }, 500);
            }
        }).a(new d.a_2() {
            @Override
            public void au(boolean isSuccess) {
                // Only a false result acts: after 500 ms it shows a toast and finishes the splash
                // without navigating.
                if (!isSuccess) {
                    new Handler().postDelayed(() -> {
                        Context applicationContext = getApplicationContext();
                        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
                        Toast toast = Toast.makeText(applicationContext, "下载文件签名不一致", Toast.LENGTH_SHORT);
                        toast.show();
                        Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
                        finish();
                    }, 500);
                }
            }
        }).update();
    }

    /**
     * A cached login response with a meta part means the user is logged in. It is saved, and the
     * user goes to AdActivity when hasCachedAd is true, otherwise to MainActivity. Anyone else
     * goes to LoginActivity. The splash finishes in both cases.
     */
    private final void navigateByLoginState() {
        SessionCache sessionCache = SessionCache.INSTANCE;
        CommonResponse<LoginResponse> loginResponse = sessionCache.getLoginResponse();
        if (loginResponse != null && loginResponse.getMeta() != null) {
            UserProfile.INSTANCE.saveLoginResponse(loginResponse);
            AnkoInternals.internalStartActivity(this, hasCachedAd() ? AdActivity.class : MainActivity.class, new Pair[0]);
            finish();
            return;
        }
        AnkoInternals.internalStartActivity(this, LoginActivity.class, new Pair[0]);
        finish();
    }


    /** A logged-in user whose cached info names an ad sees it (AdActivity) before the main screen. */
    private boolean hasCachedAd() {
        // An empty URL counts as no ad, so AdActivity is opened only for a non-empty URL.
        CommonResponse<UserInfo> userInfo = SessionCache.INSTANCE.getUserInfo();
        return userInfo != null && userInfo.getResult() != null && !TextUtils.isEmpty(userInfo.getResult().getAdsUrl());
    }

    @Override
    public void onDomainFailed(String msg) {
        if (this.domainManager != null) {
            List<String> $this$apply = this.domainManager.getDomainList();
            if ($this$apply != null) {
                // Trace with three domains: the first two failures move the index to 1 and then 2,
                // retrying each time. The third failure gives 3, past the last index 2, so the
                // failure message is shown instead.
                domainIndex = domainIndex + 1;
                if (domainIndex > $this$apply.size() - 1) {
                    showToast(msg);
                    return;
                }
                if (this.domainManager != null) {
                    this.domainManager.setCurrentDomain($this$apply.get(domainIndex));
                }
                if (presenter != null) {
                    // Retries pass false, so no loading dialog appears for them.
                    presenter.loadVersion(false);
                    return;
                }
            }
        }
        // Reached when there is no domain manager, no domain list, or no presenter to retry with.
        showToast("未获取到域名");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        update.b_2.bBw.Je();
    }

    @Override
    public void showToast(String msg) {
        CharSequence charSequence;
        charSequence = msg;
        // A null message, such as from an error with no exception, shows nothing.
        if (charSequence == null) {
            return;
        }
        Toast toast = Toast.makeText(this, charSequence, Toast.LENGTH_SHORT);
        toast.show();
        Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");

    }

    @Override
    public View findViewCached(int n) {
        // Each id is looked up once and kept in a lazily created map. A stored null still counts
        // as a miss, so it is looked up again.
        if (this._$_viewCache == null) {
            this._$_viewCache = new HashMap();
        }
        View view = (View) this._$_viewCache.get(Integer.valueOf(n));
        if (view == null) {
            view = this.findViewById(n);
            this._$_viewCache.put(Integer.valueOf(n), view);
        }
        return view;
    }

    private HashMap _$_viewCache;
    private SplashContract.VersionPresenter presenter;
}
