/*
 * Shows a splash ad with a countdown label, then moves on to the main screen or the login screen.
 * initViews reads the ad URL from the cached user info and loads it with Picasso. When there is no
 * URL or loading fails, it shows a bundled default image instead. Either way the label is shown
 * and the first countdown message is posted one second later. A single lazily created MyHandler
 * owns the remaining count; on each tick, or on a skip request from tapping the label, it updates
 * the text or calls navigateNext. onDestroy cancels the image request and clears every pending
 * handler message, so no navigation fires after the activity is gone.
 */
package com.talnevel.dgj.ui.account.splash;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.LoginResponse;
import com.talnevel.dgj.service.support.SessionCache;
import com.talnevel.dgj.constant.UserProfile;
import com.talnevel.dgj.ui.account.login.LoginActivity;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.main.MainActivity;
import com.talnevel.dgj.util.ext.ViewUtils;

import org.jetbrains.anko.internals.AnkoInternals;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class AdActivity extends UenBaseActivity {
    /**
     * Message codes that MyHandler.handleMessage switches on: MSG_COUNTDOWN is a one-second tick
     * and MSG_SKIP ends the countdown early.
     */
    private static final int MSG_COUNTDOWN = 1;
    private static final int MSG_SKIP = 2;

    public AdActivity() {
        // The handler is built on first use, so every tick, every skip and the cleanup in
        // onDestroy share one instance and its count.
        this.mHandler = LazyKt.lazy(new HandlerProvider());
    }

    /**
     * Static bridges that let the anonymous image callback and the click listener reach the
     * private handler getter and the default-ad method.
     */
    public static final MyHandler getHandler(AdActivity $this) {
        return $this.getHandlerInstance();
    }

    public static final void showDefaultAd(AdActivity $this) {
        $this.showDefaultAdAndCountdown();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_splash_ads;
    }

    @Override
    public void readIntentExtras() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tint is turned off only on API 23 and up, before super.onCreate runs; light status bar
        // mode is set after it.
        if (Build.VERSION.SDK_INT >= 23) {
            setStatusBarTintEnabled(false);
        }
        super.onCreate(savedInstanceState);
        setStatusBarLightMode(true);
    }

    @Override
    public void initViews() {
        // The ad URL comes from the session's cached user info. A missing response, result or URL
        // leaves adUrl null and goes straight to the default image.
        CommonResponse<UserInfo> userInfo = SessionCache.INSTANCE.getUserInfo();
        String adUrl = null;
        if (userInfo != null) {
            UserInfo result = userInfo.getResult();
            if (result != null) {
                adUrl = result.getAdsUrl();
            }
        }
        if (adUrl != null) {
            // Picasso reports back on success or on error, and the countdown starts only in those
            // callbacks, so a slow download delays the countdown instead of running alongside it.
            Picasso.get().load(adUrl).into((ImageView) findViewCached(R.id.ivAd), new Callback() {
                @Override
                public void onSuccess() {
                    TextView tvCount = (TextView) AdActivity.this.findViewCached(R.id.tvCount);
                    Intrinsics.checkExpressionValueIsNotNull(tvCount, "tvCount");
                    ViewUtils.show(tvCount);
                    TextView tvCount2 = (TextView) AdActivity.this.findViewCached(R.id.tvCount);
                    Intrinsics.checkExpressionValueIsNotNull(tvCount2, "tvCount");
                    // Example: with COUNTDOWN_SECONDS at 3, the label reads 跳过 3s before the first
                    // tick.
                    tvCount2.setText("跳过 " + AdActivity.Companion.getCountdownSecondsValue() + 's');
                    AdActivity.getHandler(AdActivity.this).sendEmptyMessageDelayed(AdActivity.Companion.getMsgCountdownId(), 1000);
                }

                @Override
                public void onError(Exception e) {
                    // A failed download still shows the default image and runs the same countdown,
                    // so the screen still advances afterwards.
                    AdActivity.showDefaultAd(AdActivity.this);
                }
            });
        } else {
            showDefaultAdAndCountdown();
        }
    }

    @Override
    public void initData() {
        ((TextView) findViewCached(R.id.tvCount))
                .setOnClickListener((View.OnClickListener) (view) -> {
                    // Tapping the label removes the pending tick and posts MSG_SKIP 300 ms later,
                    // so the count stops changing while the skip is queued.
                    AdActivity.getHandler(AdActivity.this).removeMessages(AdActivity.Companion.getMsgCountdownId());
                    AdActivity.getHandler(AdActivity.this).sendEmptyMessageDelayed(AdActivity.Companion.getMsgSkipId(), 300);
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling the Picasso request keeps its callback from starting a countdown after
        // destruction. Removing all callbacks and messages (null token) stops queued ticks and
        // skips from navigating.
        Picasso.get().cancelRequest((ImageView) findViewCached(R.id.ivAd));
        getHandlerInstance().removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Holds the activity only through a WeakReference, so queued messages don't keep a destroyed
     * activity alive. Each use re-reads the reference and skips the view or navigation work when
     * it is cleared.
     */
    private static final class MyHandler extends Handler {
        private final WeakReference<AdActivity> activityRef;
        /**
         * Seconds left, starting at COUNTDOWN_SECONDS and decremented once per tick.
         */
        private int mCount;

        public MyHandler(WeakReference<AdActivity> activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            this.activityRef = activity;
            this.mCount = AdActivity.Companion.getCountdownSecondsValue();
        }

        @Override
        public void handleMessage(Message msg) {
            Intrinsics.checkParameterIsNotNull(msg, "msg");
            if (msg.what == AdActivity.Companion.getMsgCountdownId()) {
                // Trace with 3: the first two ticks take the count to 2 and then 1, updating the
                // label and re-posting each time. The third tick reaches 0 and navigates, about
                // three seconds after the first post.
                this.mCount--;
                if (this.mCount > 0) {
                    AdActivity adActivity = (AdActivity) this.activityRef.get();
                    if (adActivity != null) {
                        TextView tvCount = (TextView) adActivity.findViewCached(R.id.tvCount);
                        if (tvCount != null) {
                            tvCount.setText("跳过 " + this.mCount + 's');
                        }
                    }
                    sendEmptyMessageDelayed(AdActivity.Companion.getMsgCountdownId(), 1000);
                } else {
                    this.finishCountdown();
                }
            } else if (msg.what == AdActivity.Companion.getMsgSkipId()) {
                this.finishCountdown();
            }
        }

        /**
         * Removes both message kinds before navigating, so a leftover tick or a second queued skip
         * cannot navigate again.
         */
        private final void finishCountdown() {
            removeMessages(AdActivity.Companion.getMsgCountdownId());
            removeMessages(AdActivity.Companion.getMsgSkipId());
            this.navigateNext();
        }

        /**
         * A cached login response with a meta part counts as logged in: it is saved to UserProfile
         * and MainActivity opens. Otherwise LoginActivity opens. In both cases the activity
         * finishes, so Back does not return to the ad.
         */
        private final void navigateNext() {
            SessionCache sessionCache = SessionCache.INSTANCE;
            CommonResponse<LoginResponse> loginResponse = sessionCache.getLoginResponse();
            if (loginResponse != null && loginResponse.getMeta() != null) {
                UserProfile.INSTANCE.saveLoginResponse(loginResponse);
                AdActivity adActivity = (AdActivity) this.activityRef.get();
                if (adActivity != null) {
                    Context it = (Context) adActivity;
                    AnkoInternals.internalStartActivity(it, MainActivity.class, new Pair[0]);
                }
                AdActivity adActivity2 = (AdActivity) this.activityRef.get();
                if (adActivity2 != null) {
                    adActivity2.finish();
                }
            } else {
                AdActivity adActivity = (AdActivity) this.activityRef.get();
                if (adActivity != null) {
                    Context it = (Context) adActivity;
                    AnkoInternals.internalStartActivity(it, LoginActivity.class, new Pair[0]);
                }
                AdActivity adActivity2 = (AdActivity) this.activityRef.get();
                if (adActivity2 != null) {
                    adActivity2.finish();
                }
            }
        }
    }

    /**
     * Used when there is no ad URL or it failed to load. It shows the bundled image, shows the
     * label with the full count, and posts the first tick one second later.
     */
    private final void showDefaultAdAndCountdown() {
        ((ImageView) findViewCached(R.id.ivAd)).setImageResource(R.drawable.img_default_ad);
        TextView tvCount = (TextView) findViewCached(R.id.tvCount);
        Intrinsics.checkExpressionValueIsNotNull(tvCount, "tvCount");
        ViewUtils.show(tvCount);
        TextView tvCount2 = (TextView) findViewCached(R.id.tvCount);
        Intrinsics.checkExpressionValueIsNotNull(tvCount2, "tvCount");
        tvCount2.setText("跳过 " + COUNTDOWN_SECONDS + 's');
        getHandlerInstance().sendEmptyMessageDelayed(MSG_COUNTDOWN, (long) 1000);
    }

    private final MyHandler getHandlerInstance() {
        Lazy $receiver = this.mHandler;
        KProperty kProperty = properties[0];
        return (MyHandler) $receiver.getValue();
    }

    private final Lazy mHandler;

    @Override
    public View findViewCached(int n) {
        // Each id is looked up once and kept in a map created on the first call. A null result is
        // stored too, but because a null read counts as a miss it is looked up again next time.
        if (this._$_viewCache == null) {
            this._$_viewCache = new HashMap();
        }
        View view = (View) this._$_viewCache.get(n);
        if (view == null) {
            view = this.findViewById(n);
            this._$_viewCache.put(n, view);
        }
        return view;
    }

    /**
     * Lazy initializer for mHandler: invoked once, it builds a MyHandler that holds a weak
     * reference to the enclosing activity.
     */
    private final class HandlerProvider extends Lambda implements Function0 {
        HandlerProvider() {
            super(0);
        }

        public final MyHandler createHandler() {
            return new MyHandler(new WeakReference<>(AdActivity.this));
        }

        @Override
        public Object invoke() {
            return this.createHandler();
        }
    }

    /**
     * Accessors for the message codes and the countdown length, used by the callbacks and by
     * MyHandler.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final int getMsgCountdownId() {
            return AdActivity.getMsgCountdown();
        }

        public final int getMsgSkipId() {
            return AdActivity.getMsgSkip();
        }

        public final int getCountdownSecondsValue() {
            return AdActivity.getCountdownSeconds();
        }

        private Companion() {
        }
    }

    private static final int COUNTDOWN_SECONDS;
    private HashMap _$_viewCache;

    public static final int getMsgCountdown() {
        return MSG_COUNTDOWN;
    }

    public static final int getMsgSkip() {
        return MSG_SKIP;
    }

    public static final int getCountdownSeconds() {
        return COUNTDOWN_SECONDS;
    }

    static final KProperty[] properties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AdActivity.class), "mHandler", "getMHandler()Lcom/talnevel/dgj/ui/account/splash/AdActivity$MyHandler;"))};
    public static final AdActivity.Companion Companion = new AdActivity.Companion(null);

    static {
        // Countdown length in seconds; both the first label text and MyHandler's starting count
        // read it.
        COUNTDOWN_SECONDS = 3;
    }
}
