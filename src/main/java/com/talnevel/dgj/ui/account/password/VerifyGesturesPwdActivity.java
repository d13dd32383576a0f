/*
 * Shows a gesture-unlock screen that checks the drawn pattern against the stored gesture password,
 * with its title bar and phone-login link set by the intent's 'from' extra. readIntentExtras loads
 * the stored gesture, phone number and account password and creates a LoginPresenter that reports
 * back to this activity. initViews then builds the GestureContentView, and its listener acts on
 * the result of each attempt. Depending on fromType, a correct gesture opens the set-gesture
 * screen, returns RESULT_OK, or starts a login whose success callback saves the credentials and
 * opens the main screen. On the third wrong attempt the user state is cleared and the login screen
 * is opened.
 */
package com.talnevel.dgj.ui.account.password;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import com.talnevel.dgj.App;
import com.talnevel.dgj.R;
import com.talnevel.dgj.constant.UserProfile;
import com.talnevel.dgj.ui.account.login.LoginActivity;
import com.talnevel.dgj.ui.account.login.LoginContract;
import com.talnevel.dgj.ui.account.login.LoginPresenter;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.main.MainActivity;
import com.talnevel.dgj.util.PhoneStorage;
import com.talnevel.dgj.util.crypto.SymCiphers;
import com.talnevel.dgj.util.ext.ViewUtils;
import com.talnevel.dgj.widget.gestrue.GestureContentView;
import com.talnevel.dgj.widget.gestrue.GestureListeners;
import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

public final class VerifyGesturesPwdActivity extends UenBaseActivity implements LoginContract.View2 {

    /**
     * Maps view id to View and is filled on first use by findViewCached.
     */
    private HashMap viewCache;
    /**
     * These start as empty strings so they are never null before readIntentExtras replaces them.
     */
    private String gesturePwd = "";
    private String phoneNum = "";
    private String accountPwd = "";
    /**
     * Becomes null when the intent has no 'from' extra; initViews and the success handler both
     * check for that.
     */
    private String fromType = "";
    private GestureContentView gestureContentView;
    /**
     * Counts wrong attempts. Only the changeGesture success path resets it.
     */
    private int errorCount;
    private LoginContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 23 or higher the tint is turned off before super.onCreate runs; light mode is set
        // to false afterwards on every version.
        if(Build.VERSION.SDK_INT >= 23){
            setStatusBarTintEnabled(false);
        }
        super.onCreate(savedInstanceState);
        setStatusBarLightMode(false);
    }

    @Override
    public void readIntentExtras() {
        gesturePwd = PhoneStorage.getGesturePwd(getApplicationContext());
        phoneNum = PhoneStorage.getPhoneNum(getApplicationContext());
        accountPwd = PhoneStorage.getAccountPwd(getApplicationContext());
        fromType = getIntent().getStringExtra("from");
        // This activity is passed both as the context and as the View2 that receives login
        // results.
        presenter = new LoginPresenter(this,this);
    }

    @Override
    public void initViews() {
        if (fromType != null) {
            // Each case value is paired with an equals check on its literal, so another string
            // with the same hash matches the case but changes nothing. Any other value leaves the
            // views as the layout defines them.
            switch (fromType.hashCode()) {
                case -1054123143:
                    if (fromType.equals("changeGesture")) {
                        // changeGesture shows the title bar in the accent color with white title
                        // text and a white back icon, and hides the phone-login link.
                        View titleVerifyGesturesPwd = findViewCached(R.id.titleVerifyGesturesPwd);
                        if (titleVerifyGesturesPwd != null) {
                            ViewUtils.show(titleVerifyGesturesPwd);
                        }
                        titleVerifyGesturesPwd = findViewCached(R.id.titleVerifyGesturesPwd);
                        if (titleVerifyGesturesPwd != null) {
                            titleVerifyGesturesPwd.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
                        }
                        TextView tvCenter = (TextView) findViewCached(R.id.tvCenter);
                        if (tvCenter != null) {
                            tvCenter.setText("修改手势");
                        }
                        tvCenter = (TextView) findViewCached(R.id.tvCenter);
                        if (tvCenter != null) {
                            tvCenter.setTextColor(ContextCompat.getColor(this, R.color.white));
                        }
                        TextView tvLeft = (TextView) findViewCached(R.id.tvLeft);
                        if (tvLeft != null) {
                            tvLeft.setTextColor(ContextCompat.getColor(this, R.color.white));
                        }
                        Drawable ic_back_white = ContextCompat.getDrawable(this, R.drawable.ic_back_white);
                        tvLeft = (TextView) findViewCached(R.id.tvLeft);
                        if (tvLeft != null) {
                            tvLeft.setCompoundDrawablesWithIntrinsicBounds(ic_back_white, null, null, null);
                        }
                        TextView tvPhoneLogin = (TextView) findViewCached(R.id.tvPhoneLogin);
                        if (tvPhoneLogin != null) {
                            ViewUtils.hide(tvPhoneLogin);
                        }
                    }
                    break;
                case 103149417:
                    if (fromType.equals("login")) {
                        // login hides the title bar and offers the phone-login link as another way
                        // in.
                        View titleVerifyGesturesPwd = findViewCached(R.id.titleVerifyGesturesPwd);
                        if (titleVerifyGesturesPwd != null) {
                            ViewUtils.hide(titleVerifyGesturesPwd);
                        }
                        TextView tvPhoneLogin = (TextView) findViewCached(R.id.tvPhoneLogin);
                        if (tvPhoneLogin != null) {
                            ViewUtils.show(tvPhoneLogin);
                        }
                    }
                    break;
                case 1419790069:
                    if (fromType.equals("shutGesture")) {
                        // shutGesture hides both the title bar and the phone-login link.
                        View titleVerifyGesturesPwd = findViewCached(R.id.titleVerifyGesturesPwd);
                        if (titleVerifyGesturesPwd != null) {
                            ViewUtils.hide(titleVerifyGesturesPwd);
                        }
                        TextView tvPhoneLogin = (TextView) findViewCached(R.id.tvPhoneLogin);
                        if (tvPhoneLogin != null) {
                            ViewUtils.hide(tvPhoneLogin);
                        }
                    }
                    break;
            }
        }

        //实例化手势布局
        gestureContentView = new GestureContentView(this,true,gesturePwd,
                new GestureListeners.GestureListener() {

                    // Partial input is ignored; only the correct or wrong result is acted on.
                    @Override
                    public void onInputChanged(String p0) {

                    }

                    @Override
                    public void onGestureCorrect() {
                        // The reset delay is zero after success, while a wrong gesture sets it to
                        // 1300 ms.
                        gestureContentView.setResetDelay(0L);
                        if (fromType != null) {
                            switch (fromType) {
                                case "changeGesture":
                                    // The set-gesture screen receives a 'from' extra whose value
                                    // is also 'from'.
                                    AnkoInternals.internalStartActivity(VerifyGesturesPwdActivity.this, SetGesturesPwdActivity.class, new Pair[]{TuplesKt.to("from", "from")});
                                    errorCount = 0;
                                    finish();
                                    break;
                                case "shutGesture":
                                    // RESULT_OK tells the caller that the gesture was verified. A
                                    // back press in this mode sets RESULT_CANCELED instead, in
                                    // onKeyDown.
                                    setResult(RESULT_OK);
                                    finish();
                                    break;
                                case "login":
                                    // With a null presenter the login step is skipped quietly. A
                                    // successful login comes back later through onLoginSuccess.
                                    LoginContract.Presenter presenter2 = presenter;
                                    if (presenter2 != null) {
                                        String phone = phoneNum;
                                        // The stored account password is encrypted with AES, using
                                        // the key held in string resources, before it is sent.
                                        String encryptAES = SymCiphers.encryptWithAes(accountPwd, getString(R.string.aes_key));
                                        presenter2.login(phone, encryptAES);
                                    }
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onGestureWrong() {
                        // errorCount starts at 0 and rises once per wrong gesture, so attempts one
                        // and two see 0 and 1 and the third reaches this branch. This branch does
                        // not increase the count, so any further wrong gesture lands here again.
                        if (errorCount == 2) {
                            Toast toast = Toast.makeText(VerifyGesturesPwdActivity.this, "对不起，您的错误次数超限，请重新登录", Toast.LENGTH_SHORT);
                            toast.show();
                            App.Companion.clearUserInfo();
                            App.Companion.removeAll();
                            App.Companion.resetUserState();
                            AnkoInternals.internalStartActivity(VerifyGesturesPwdActivity.this, LoginActivity.class, new Pair[0]);
                        } else {
                            // For the first two wrong attempts the hint is shown in white and
                            // shaken, and the pattern is held for 1300 ms before it resets.
                            gestureContentView.setResetDelay(1300L);
                            TextView tvGestureHint = (TextView) VerifyGesturesPwdActivity.this.findViewCached(R.id.tvGestureHint);
                            ViewUtils.show(tvGestureHint);
                            tvGestureHint = (TextView) VerifyGesturesPwdActivity.this.findViewCached(R.id.tvGestureHint);
                            tvGestureHint.setText(Html.fromHtml("<font color='#ffffff'>手势密码输入错误</font>"));
                            Animation shakeAnimation = AnimationUtils.loadAnimation(VerifyGesturesPwdActivity.this, R.anim.shake);
                            ((TextView) VerifyGesturesPwdActivity.this.findViewCached(R.id.tvGestureHint)).startAnimation(shakeAnimation);
                            errorCount++;
                        }
                    }
                });

        //设置手势解锁显示到哪个布局里面
        gestureContentView.setParentView((FrameLayout) findViewCached(R.id.gesture_container));
    }

    /**
     * Unlike most lookups in this class, tvPhoneLogin is not null-checked here, so the layout must
     * contain it.
     */
    @Override
    public void initData() {
        ((TextView) this.<TextView>findViewCached(R.id.tvPhoneLogin)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AnkoInternals.internalStartActivity(VerifyGesturesPwdActivity.this, LoginActivity.class, new Pair[0]);
                VerifyGesturesPwdActivity.this.finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In login mode, the first back press (repeat count 0) kills the whole process instead of
        // going back. In shutGesture mode the result is marked cancelled. Otherwise, and after
        // setting the result, the event is passed on to the base class.
        if (Intrinsics.areEqual(this.fromType, "login")) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event != null) && (event.getRepeatCount() == 0)) {
                int pid = android.os.Process.myPid();
                android.os.Process.killProcess(pid);
            }
        } else if (Intrinsics.areEqual(this.fromType, "shutGesture")) {
            setResult(RESULT_CANCELED);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reached only through onLoginSuccess. It saves the phone number and account password read at
     * start, sets the username from the phone number, and replaces this screen with the main one.
     */
    private final void goToMain() {
        PhoneStorage.setPhoneNum(getApplicationContext(), phoneNum);
        PhoneStorage.setAccountPwd(getApplicationContext(), accountPwd);
        UserProfile.INSTANCE.setUsername(String.valueOf(phoneNum));
        AnkoInternals.internalStartActivity(this, MainActivity.class, new Pair[0]);
        finish();
    }


    @Override
    public void showLoading() {
        showLoadingDialog$default(this,null,1,null);
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void onLoginSuccess(String phone, String pwd) {
        goToMain();
    }

    @Override
    public void showPhoneError(String msg) {
        // A null message produces no toast; the two error callbacks below do the same.
        if (msg != null) {
            Toast toast = Toast
                    .makeText(this, msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void showPasswordError(String msg) {
        if (msg != null) {
            Toast toast = Toast
                    .makeText(this, msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void showToast(String msg) {
        if (msg != null) {
            Toast toast = Toast
                    .makeText(this, msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }


    @Override
    public View findViewCached(int paramInt) {
        // A null result from findViewById is cached too, but it reads back as null, so that id is
        // looked up again on every call.
        if (this.viewCache == null)
            this.viewCache = new HashMap();
        View localView = (View) this.viewCache.get(Integer.valueOf(paramInt));
        if (localView == null) {
            localView = findViewById(paramInt);
            this.viewCache.put(Integer.valueOf(paramInt), localView);
        }
        return localView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_verify_gestures_pwd;
    }
}
