/*
 * Common base for the app's activities. onCreate sets the status bar appearance, registers a weak
 * reference with App, runs the subclass hooks readIntentExtras, initViews and initData in that
 * order, subscribes to EventBus, and sends the user to the splash screen when the API network
 * state is not normal. onDestroy undoes the App and EventBus registrations. Server error events
 * for an invalid token or terminal reset the App's state and open the login screen. A lazily
 * created loading dialog is shared by counted show and dismiss calls.
 */
package com.talnevel.dgj.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.talnevel.dgj.App;
import com.talnevel.dgj.R;
import com.talnevel.dgj.constant.ApiConfig;
import com.talnevel.dgj.constant.UserSession;
import com.talnevel.dgj.core.base.BaseActivity;
import com.talnevel.dgj.entity.eventbus.ServerErrorEvent;
import com.talnevel.dgj.ui.account.login.LoginActivity;
import com.talnevel.dgj.ui.account.splash.SplashScreenActivity;
import com.talnevel.dgj.util.common.LeakUtils;
import com.talnevel.dgj.util.common.StatusBarUtils;
import com.talnevel.dgj.util.ext.ActivityKt;
import com.talnevel.dgj.widget.dialog.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.jetbrains.anko.internals.AnkoInternals;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class UenBaseActivity extends BaseActivity {

    /**
     * Weak reference given to App so its registry does not keep the activity alive; the same
     * object is used to remove it again in onDestroy.
     */
    private WeakReference<Activity> activityRef;

    /**
     * While true, setStatusBarLightMode does nothing at all.
     */
    private boolean immersiveApplied;

    /**
     * Read once in onCreate right after super.onCreate, so a subclass that wants no tint must
     * clear it before calling super.onCreate.
     */
    private boolean statusBarTintEnabled = true;

    private HashMap viewCache;

    /**
     * Number of showLoadingDialog calls not yet matched by dismissLoadingDialog; the dialog is
     * hidden only when this returns to zero.
     */
    private volatile int loadingCount;

    private volatile LoadingDialog loadingDialog;

    protected final void setStatusBarTintEnabled(boolean z) {
        this.statusBarTintEnabled = z;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Value 1 is SCREEN_ORIENTATION_PORTRAIT, and the lock applies only below API 26.
        if (Build.VERSION.SDK_INT < 26) {
            setRequestedOrientation(1);
        }
        this.activityRef = new WeakReference<>(this);

        setStatusBarLightMode(true);
        // API 23 and above tint with colorPrimaryDark, API 19 to 22 with colorAccent, and older
        // versions get no tint.
        if (this.statusBarTintEnabled) {
            if (Build.VERSION.SDK_INT >= 23) {
                setStatusBarColor(ActivityKt.getColor(this, R.color.colorPrimaryDark));
            } else if (Build.VERSION.SDK_INT >= 19) {
                setStatusBarColor(ActivityKt.getColor(this, R.color.colorAccent));
            }
        }
        App.Companion companion = App.Companion;
        WeakReference<Activity> weakReference = this.activityRef;
        // Kotlin lateinit-style guard; activityRef was assigned just above, so it does not fire
        // here.
        if (weakReference == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        companion.addActivity(weakReference);

        // Subclasses rely on this order: extras are read before views are built, and views exist
        // before data loading starts.
        readIntentExtras();
        initViews();
        initData();

        EventBus.getDefault().register(this);

        // A non-normal network state restarts the app at the splash screen; when the current
        // activity is the splash screen itself, the state is reset to normal instead, so the
        // restart does not repeat.
        if (ApiConfig.getNetworkState() != ApiConfig.getStatusNormal()) {
            if (Intrinsics.areEqual(getClass().getSimpleName(), SplashScreenActivity.class.getSimpleName())) {
                ApiConfig.setNetworkState(ApiConfig.getStatusNormal());
            } else {
                startSplashScreen();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LeakUtils.fixLeaks(this);
        App.Companion companion = App.Companion;
        WeakReference<Activity> weakReference = this.activityRef;
        if (weakReference == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        // Removes the same reference object that onCreate registered.
        companion.removeActivity(weakReference);
        EventBus.getDefault().unregister(this);

        App.Companion.getApp().registerBusObject(this);
    }

    protected final void setStatusBarLightMode(boolean z) {
        // On API 19 and above the translucent status flag is always added; the light-icon handling
        // below covers only API 23 and newer, so API 19 to 22 stop after the flag.
        if (!this.immersiveApplied && Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            Intrinsics.checkExpressionValueIsNotNull(window, "win");
            WindowManager.LayoutParams attributes = window.getAttributes();
            // FLAG_TRANSLUCENT_STATUS
            attributes.flags = 67108864 | attributes.flags;
            window.setAttributes(attributes);
            if (Build.VERSION.SDK_INT == 23) {
                // On API 23 the MIUI helper and then the Flyme helper are tried first; if either
                // reports success, the standard flag is left as it was.
                if (StatusBarUtils.setMiuiStatusBarDarkMode(window, z) || StatusBarUtils.setFlymeStatusBarDarkMode(window, z)) {

                } else if (z) {
                    View decorView = window.getDecorView();
                    Intrinsics.checkExpressionValueIsNotNull(decorView, "win.decorView");
                    // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    int systemUiVisibility = decorView.getSystemUiVisibility() | 8192;
                    View decorView2 = window.getDecorView();
                    Intrinsics.checkExpressionValueIsNotNull(decorView2, "win.decorView");
                    decorView2.setSystemUiVisibility(systemUiVisibility);
                } else {
                    View decorView3 = window.getDecorView();
                    Intrinsics.checkExpressionValueIsNotNull(decorView3, "win.decorView");
                    // -8193 is the complement of 8192, so the AND clears only the light status bar
                    // bit and keeps every other visibility flag.
                    int systemUiVisibility2 = decorView3.getSystemUiVisibility() & -8193;
                    View decorView4 = window.getDecorView();
                    Intrinsics.checkExpressionValueIsNotNull(decorView4, "win.decorView");
                    decorView4.setSystemUiVisibility(systemUiVisibility2);
                }
            } else if (Build.VERSION.SDK_INT > 23) {
                if (z) {
                    View decorView5 = window.getDecorView();
                    Intrinsics.checkExpressionValueIsNotNull(decorView5, "win.decorView");
                    int systemUiVisibility3 = decorView5.getSystemUiVisibility() | 8192;
                    View decorView6 = window.getDecorView();
                    Intrinsics.checkExpressionValueIsNotNull(decorView6, "win.decorView");
                    decorView6.setSystemUiVisibility(systemUiVisibility3);
                } else {
                    View decorView7 = window.getDecorView();
                    Intrinsics.checkExpressionValueIsNotNull(decorView7, "win.decorView");
                    int systemUiVisibility4 = decorView7.getSystemUiVisibility() & -8193;
                    View decorView8 = window.getDecorView();
                    Intrinsics.checkExpressionValueIsNotNull(decorView8, "win.decorView");
                    decorView8.setSystemUiVisibility(systemUiVisibility4);
                }
            }
        }
    }

    private final void setStatusBarColor(int i) {
        // A new tint manager is made on each call; it enables the tint view and paints it with the
        // given color.
        SystemBarTintManager tintManager = new SystemBarTintManager((Activity) this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(i);
    }

    private final void startSplashScreen() {
        Intent intent = new Intent(this, SplashScreenActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the current task, leaving the splash
        // screen as the only one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public abstract void initData();

    public abstract void initViews();

    public abstract void readIntentExtras();

    /**
     * Takes a View so its signature fits a layout onClick attribute; it just finishes the
     * activity.
     */
    public void back(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        finish();
    }

    /**
     * EventBus delivers this on the main thread while the activity is registered, which is between
     * onCreate and onDestroy; codes other than the two below do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(ServerErrorEvent serverErrorEvent) {
        Intrinsics.checkParameterIsNotNull(serverErrorEvent, "event");
        switch (serverErrorEvent.getCode()) {
            case CODE_TOKEN_INVALID:
            case CODE_TERMINAL_INVALID:
                // The reset runs only when isLoggedIn reports false: it sets the flag, releases
                // App resources and the service cache, removes all tracked activities and starts
                // LoginActivity with no extras.
                if (!UserSession.INSTANCE.isLoggedIn()) {
                    UserSession.INSTANCE.setLoggedIn(true);

                    String localClassName = getLocalClassName();
                    com.base.log.LogUtils.error("roy", "token invalid = " + localClassName);
                    App.Companion.releaseResources();
                    App.Companion.clearServiceCache();
                    App.Companion.removeAll();
                    Pair[] pairArr = new Pair[0];
                    AnkoInternals.internalStartActivity(this, LoginActivity.class, pairArr);
                    break;
                } else {
                    return;
                }
        }
    }

    /**
     * Synchronized lazy creation gives one dialog per activity, built with an empty message and
     * the animated loading drawable.
     */
    public final synchronized LoadingDialog getLoadingDialog() {
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog((Context) this, "", R.drawable.anim_loading_dialog, false);
        }
        return this.loadingDialog;
    }

    /**
     * Kotlin default-argument bridge: bit 0 of the mask marks the text as omitted, so mask 1 shows
     * an empty message whatever str holds, and a non-null last argument always throws.
     */
    public static void showLoadingDialog$default(UenBaseActivity uenBaseActivity, String str, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoadingDialog");
        } else {
            if ((i & 1) != 0) {
                str = "";
            }
            uenBaseActivity.showLoadingDialog(str);
        }
    }

    public final void showLoadingDialog() {
        showLoadingDialog("");
    }

    public final void showLoadingDialog(String str) {
        Intrinsics.checkParameterIsNotNull(str, "text");
        // Once the activity is finishing, nothing is shown or counted.
        if (!isFinishing()) {
            LoadingDialog loadingDialog2 = getLoadingDialog();
            if (loadingDialog2 != null) {
                this.loadingCount++;
                // The count rises on every call, but the message is set only when the dialog is
                // not yet visible, so a nested call keeps the first caller's text.
                if (!loadingDialog2.isShowing()) {
                    loadingDialog2.setMessage(str);
                    loadingDialog2.show();
                }
            }
        }
    }

    public final void dismissLoadingDialog() {
        LoadingDialog loadingDialog2 = getLoadingDialog();
        if (loadingDialog2 != null) {
            // Example: after two shows the count is 2; the first dismiss drops it to 1 and leaves
            // the dialog up, and the second reaches 0 and hides it.
            this.loadingCount--;
            if (this.loadingCount == 0) {
                loadingDialog2.dismiss();
            }
        }
    }

    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A lookup that finds nothing stores null, so it is tried again on the next call.
        if (view == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        } else {
            return view;
        }
    }
}
