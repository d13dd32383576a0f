/*
 * Lets the user open a sub-merchant by phone number and SMS code. The screen's title and agreement
 * label are picked from the od name string resource and, for sxzs, from the user cached in
 * SessionCache. onClick routes each click to send a code, open the agreement web page or confirm.
 * Each path checks the phone field, the code field where needed, and the agreement checkbox before
 * handing a GetOrCheckCodeRequest to a lazily built presenter. The presenter answers through the
 * CodeVerifyView callbacks: a sent code starts a 60-second SendCodeTimer that locks the get-code
 * button, and a verified code closes the screen.
 */
package com.talnevel.dgj.ui.business.home.expand;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v4.content.ContextCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.GetOrCheckCodeRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.service.support.SessionCache;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.webview.CommonWebActivity;
import com.talnevel.dgj.ui.webview.WebPage;
import com.talnevel.dgj.ui.webview.WebUrls;
import com.talnevel.utilslib.widget.formatEditText.FormatEditText;

import org.jetbrains.anko.internals.AnkoInternals;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Acts as its own click listener and as the view the presenter reports to, so every button and
 * every presenter result lands in this one instance.
 */
public final class RegisterSubMerchantActivity extends UenBaseActivity implements View.OnClickListener, CodeVerifyContract.CodeVerifyView {
    static final KProperty[] $$delegatedProperties = new KProperty[]{
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RegisterSubMerchantActivity.class), "presenter", "getPresenter()Lcom/talnevel/dgj/ui/business/home/expand/RegisterSubMerchantContract$Presenter;"))
    };
    private HashMap viewCache;
    /**
     * Holds the most recently started timer; it is null until the presenter first reports a sent
     * code.
     */
    private RegisterSubMerchantActivity.SendCodeTimer countDownTimer;
    /**
     * Set by commit from the code field after trimming and space removal; it feeds the verify
     * request.
     */
    private String code;
    /**
     * Set by commit from the phone field, normalized the same way as the code.
     */
    private String phone;
    /**
     * Filled in the constructor but evaluated only on the first getPresenter call, which builds a
     * CodeVerifyPresenterImpl with this activity as both its view and its base activity.
     */
    private final Lazy presenterDelegate;

    public RegisterSubMerchantActivity() {
        // Creates the presenter lazily on first access
        final class PresenterFactory extends Lambda implements Function0 {
            PresenterFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                return createPresenter();
            }

            public final CodeVerifyPresenterImpl createPresenter() {
                return new CodeVerifyPresenterImpl((CodeVerifyContract.CodeVerifyView) RegisterSubMerchantActivity.this, (UenBaseActivity) RegisterSubMerchantActivity.this);
            }
        }
        // Kotlin's lazy() without a mode argument is synchronized, so the factory runs at most
        // once for this activity.
        presenterDelegate = LazyKt.lazy((Function0) new PresenterFactory());
    }

    @Override
    public void readIntentExtras() {
        this.getIntent();
    }

    @Override
    public void initViews() {
        // The od name string resource selects which title and protocol label the screen shows.
        String appName = this.getString(R.string.odName);
        if (appName != null) {
            byte appIndex = -1;
            // Matches by hash code first and then by equals, so an unrelated string with the same
            // hash leaves appIndex at -1. A -1 or any other name skips the second switch and
            // leaves both views as the layout set them.
            switch (appName.hashCode()) {
                case 99399:
                    if (appName.equals("dgj")) {
                        appIndex = 0;
                    }
                    break;
                case 105763:
                    if (appName.equals("jzs")) {
                        appIndex = 1;
                    }
                    break;
                case 3545182:
                    if (appName.equals("sxzs")) {
                        appIndex = 2;
                    }
            }

            switch (appIndex) {
                case 0:
                    ((TextView) this.findViewCached(R.id.tvCenter)).setText((CharSequence) "代开店管家商户");
                    ((TextView) this.findViewCached(R.id.tvProtocol)).setText((CharSequence) this.getString(R.string.registration_protocol_plus));
                    break;
                case 1:
                    ((TextView) this.findViewCached(R.id.tvCenter)).setText((CharSequence) "代开即时到助手商户");
                    ((TextView) this.findViewCached(R.id.tvProtocol)).setText((CharSequence) this.getString(R.string.registration_protocol_plus));
                    break;
                case 2:
                    // For sxzs the labels follow the od name of the cached user. A missing
                    // response, result or name, or an unknown name, leaves both views unchanged.
                    CommonResponse<UserInfo> response = SessionCache.INSTANCE.getUserInfo();
                    if (response != null) {
                        UserInfo userInfo = response.getResult();
                        if (userInfo != null) {
                            String odName = userInfo.getOdName();
                            if (odName != null) {
                                byte odIndex = -1;
                                switch (odName.hashCode()) {
                                    case 3545169:
                                        if (odName.equals("sxzf")) {
                                            odIndex = 0;
                                        }
                                        break;
                                    case 109900351:
                                        if (odName.equals("sxzfp")) {
                                            odIndex = 1;
                                        }
                                        break;
                                    case 1276149949:
                                        if (odName.equals("sxzfhpos")) {
                                            odIndex = 2;
                                        }
                                }

                                // sxzf keeps the shared plus protocol text, while sxzfp and
                                // sxzfhpos each get their own protocol string.
                                switch (odIndex) {
                                    case 0:
                                        ((TextView) this.findViewCached(R.id.tvCenter)).setText((CharSequence) "代开刷新支付商户");
                                        ((TextView) this.findViewCached(R.id.tvProtocol)).setText((CharSequence) this.getString(R.string.registration_protocol_plus));
                                        break;
                                    case 1:
                                        ((TextView) this.findViewCached(R.id.tvCenter)).setText((CharSequence) "代开刷新支付(P-A)商户");
                                        ((TextView) this.findViewCached(R.id.tvProtocol)).setText((CharSequence) this.getString(R.string.registration_protocol_sxzfp));
                                        break;
                                    case 2:
                                        ((TextView) this.findViewCached(R.id.tvCenter)).setText((CharSequence) "代开海POS商户");
                                        ((TextView) this.findViewCached(R.id.tvProtocol)).setText((CharSequence) this.getString(R.string.registration_protocol_sxzfhpos));
                                }
                            }
                        }
                    }
            }
        }
    }

    @Override
    public void initData() {
        ((Button) this.findViewCached(R.id.btnGetCode)).setOnClickListener((View.OnClickListener) this);
        ((TextView) this.findViewCached(R.id.tvProtocol)).setOnClickListener((View.OnClickListener) this);
        ((Button) this.findViewCached(R.id.btnConfirm)).setOnClickListener((View.OnClickListener) this);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is compared with the cached instances. The get-code button is tested
        // first and the other two in the else branch; clicks from any other view do nothing.
        if (!Intrinsics.areEqual(v, (Button) this.findViewCached(R.id.btnGetCode))) {
            if (Intrinsics.areEqual(v, (TextView) this.findViewCached(R.id.tvProtocol))) {
                // Opens the web activity with the agreement URL and a show_title_bar flag as
                // intent extras. The URL is the same whichever name initViews matched.
                AnkoInternals.internalStartActivity(this, CommonWebActivity.class,
                        new Pair[]{TuplesKt.to("url", WebUrls.INSTANCE.getUrl(WebPage.PAY_APP_REGISTRATION_AGREEMENT)), TuplesKt.to("show_title_bar", true)});
            } else if (Intrinsics.areEqual(v, (Button) this.findViewCached(R.id.btnConfirm))) {
                this.commit();
            }
        } else {
            this.sendVerificationCode();
        }
    }

    /**
     * Asks for a code. A check that fails shows a short toast and stops, so the presenter is
     * called only with a non-empty phone and a ticked box.
     */
    private final void sendVerificationCode() {
        EditText etPhone = (EditText) ((FormatEditText) this.findViewCached(R.id.etRegisterPhone));
        Intrinsics.checkExpressionValueIsNotNull(etPhone, "etRegisterPhone");
        Editable text = etPhone.getText();
        Intrinsics.checkExpressionValueIsNotNull(text, "text");
        // Trims the ends and then removes inner spaces left by the formatted field, e.g. " 123
        // 4567 " becomes "1234567".
        String phone = StringsKt.replace(StringsKt.trim((CharSequence) text).toString(), " ", "", false);
        // Only emptiness is checked here; no length or format check is made on the number.
        if (((CharSequence) phone).length() == 0) {
            Toast toast = Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText…         show()\n        }");
        } else {
            CheckBox cbProtocol = (CheckBox) this.findViewCached(R.id.cbProtocol);
            Intrinsics.checkExpressionValueIsNotNull(cbProtocol, "cbProtocol");
            if (!cbProtocol.isChecked()) {
                Toast toast = Toast.makeText(this, "请阅读并勾选注册协议", Toast.LENGTH_SHORT);
                toast.show();
                Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText…         show()\n        }");
            } else {
                // The code is null because this request only asks for a code to be sent; commit
                // builds the same type with the code filled in.
                GetOrCheckCodeRequest request = new GetOrCheckCodeRequest(phone, null);
                this.getPresenter().sendCode(request);
            }
        }
    }

    /**
     * Confirms the registration. It checks the phone, then the code, then the checkbox, and
     * reports only the first failure. For example, an empty phone with the box unticked shows only
     * the phone prompt.
     */
    private final void commit() {
        EditText etPhone = (EditText) ((FormatEditText) this.findViewCached(R.id.etRegisterPhone));
        Intrinsics.checkExpressionValueIsNotNull(etPhone, "etRegisterPhone");
        Editable text = etPhone.getText();
        Intrinsics.checkExpressionValueIsNotNull(text, "text");
        // Stored in fields rather than locals, using the same trim and space removal as
        // sendVerificationCode.
        this.phone = StringsKt.replace(StringsKt.trim((CharSequence) text).toString(), " ", "", false);
        EditText etCode = (EditText) this.findViewCached(R.id.etRegisterCode);
        Intrinsics.checkExpressionValueIsNotNull(etCode, "etRegisterCode");
        text = etCode.getText();
        Intrinsics.checkExpressionValueIsNotNull(text, "text");
        // Spaces typed inside the code are dropped too, e.g. "12 34" is sent as "1234".
        this.code = StringsKt.replace(StringsKt.trim((CharSequence) text).toString(), " ", "", false);
        if (this.phone != null && ((CharSequence) this.phone).length() != 0) {
            if (this.code != null && ((CharSequence) this.code).length() != 0) {
                CheckBox cbProtocol = (CheckBox) this.findViewCached(R.id.cbProtocol);
                Intrinsics.checkExpressionValueIsNotNull(cbProtocol, "cbProtocol");
                if (!cbProtocol.isChecked()) {
                    Toast toast = Toast.makeText(this, "请阅读并勾选注册协议", Toast.LENGTH_SHORT);
                    toast.show();
                    Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText…         show()\n        }");
                } else {
                    // Only reached when both fields are non-empty and the agreement is ticked.
                    GetOrCheckCodeRequest request = new GetOrCheckCodeRequest(this.phone, this.code);
                    this.getPresenter().verifyCode(request);
                }
            } else {
                Toast toast = Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT);
                toast.show();
                Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText…         show()\n        }");
            }
        } else {
            Toast toast = Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText…         show()\n        }");
        }
    }

    @Override
    public void onCodeSent() {
        // The countdown starts only from this success callback, so the get-code button is locked
        // only after the presenter reports the code as sent.
        Toast toast = Toast.makeText(this, "验证码发送成功", Toast.LENGTH_SHORT);
        toast.show();
        Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText…         show()\n        }");
        this.startCountDown();
    }

    @Override
    public void onCodeVerified() {
        // Uses the application context, which outlives this activity that finish() closes on the
        // next line.
        Toast toast = Toast.makeText(this.getApplication(), "开通成功", Toast.LENGTH_SHORT);
        toast.show();
        Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText…         show()\n        }");
        this.finish();
    }

    @Override
    public void showLoading() {
        UenBaseActivity.showLoadingDialog$default(this, null, 1, null);
    }

    @Override
    public void hideLoading() {
        this.dismissLoadingDialog();
    }

    private final void startCountDown() {
        // Runs 60,000 ms with a tick every 1,000 ms. A new timer replaces the field each time a
        // code is sent.
        this.countDownTimer = new RegisterSubMerchantActivity.SendCodeTimer(new WeakReference<Activity>(this), 60000L, 1000L);
        RegisterSubMerchantActivity.SendCodeTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching the views once the activity is destroyed.
        RegisterSubMerchantActivity.SendCodeTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * A null message shows nothing.
     */
    @Override
    public void showToast(String message) {
        if (message != null) {
            Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText…         show()\n        }");
        }
    }

    /**
     * Each call returns the same presenter from the lazy delegate; the first call constructs it.
     */
    private final CodeVerifyContract.CodeVerifyPresenter getPresenter() {
        Lazy delegate = this.presenterDelegate;
        KProperty property = $$delegatedProperties[0];
        return (CodeVerifyContract.CodeVerifyPresenter) delegate.getValue();
    }

    // Caches looked-up views by id
    @Override
    public View findViewCached(int id) {
        // The map is created on first use, so views are looked up only when asked for.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Ids are boxed as map keys. A null lookup is stored, but because get then returns null,
        // that id is looked up again on the next call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity_register_sub_merchant;
    }

    /**
     * Static, so it holds no hidden reference to the activity. It reaches the activity only
     * through the weak reference and skips all view work once that is cleared.
     */
    public static final class SendCodeTimer extends CountDownTimer {
        /**
         * Every callback reads this with get() and checks for null before touching a view.
         */
        private final WeakReference<Activity> activity;

        public SendCodeTimer(WeakReference<Activity> activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            this.activity = activity;
        }

        /**
         * Ends the countdown by restoring the button: it gets the retry label, the accent color
         * and clickability again. Each step looks the button up anew and skips if it is missing.
         */
        @Override
        public void onFinish() {
            Activity current = this.activity.get();
            if (current != null) {
                Button button = (Button) current.findViewById(R.id.btnGetCode);
                if (button != null) {
                    button.setText((CharSequence) "重新获取");
                }

                Button colorButton = (Button) current.findViewById(R.id.btnGetCode);
                if (colorButton != null) {
                    colorButton.setTextColor(ContextCompat.getColor((Context) current, R.color.colorAccent));
                }

                Button clickButton = (Button) current.findViewById(R.id.btnGetCode);
                if (clickButton != null) {
                    clickButton.setClickable(true);
                }
            }
        }

        @Override
        @SuppressLint({"SetTextI18n"})
        public void onTick(long millisUntilFinished) {
            // Each tick shows the remaining whole seconds, sets a fixed text color and keeps the
            // button unclickable, so no second code can be requested until onFinish.
            Activity current = this.activity.get();
            if (current != null) {
                Button button = (Button) current.findViewById(R.id.btnGetCode);
                if (button != null) {
                    // Integer division truncates, e.g. 42,700 ms left shows "42s".
                    button.setText((CharSequence) (millisUntilFinished / 1000L + "s"));
                }
            }

            // The activity is fetched again before each step, so a cleared reference skips the
            // remaining updates.
            current = this.activity.get();
            if (current != null) {
                Button button = (Button) current.findViewById(R.id.btnGetCode);
                if (button != null) {
                    button.setTextColor(-3815989);
                }
            }

            current = this.activity.get();
            if (current != null) {
                Button button = (Button) current.findViewById(R.id.btnGetCode);
                if (button != null) {
                    // Clickability is set again on every tick and is restored only by onFinish.
                    button.setClickable(false);
                }
            }
        }
    }
}
