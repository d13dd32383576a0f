/*
 * Lets a signed-in user reset the withdrawal password by SMS code, using the cached session user
 * for the phone number and user id. Tapping the verification label asks the presenter for a code.
 * Only a successful send starts a 60-second countdown, which locks the label and shows the seconds
 * left on it. The confirm button checks the three trimmed fields in a fixed order, encrypts both
 * passwords with AES under a resource key and sends a reset request that carries the code. On
 * success the screen returns RESULT_OK and closes, and the screen that opened it uses that result
 * to close as well.
 */
package com.talnevel.dgj.ui.account.password;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.CommonPasswordRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.service.support.SessionCache;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.util.PatternValidator;
import com.talnevel.dgj.util.crypto.SymCiphers;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * @Description : 忘记提现密码
 */
public final class WithdrawalForgetPwdActivity extends UenBaseActivity implements View.OnClickListener, PasswordContract2.PasswordView {

    /**
     * Created in initViews; every request on this screen is skipped while it is null.
     */
    private PasswordContract2.PasswordPresenter presenter;
    /**
     * Stays null when the session has no user, and requests then go out with an empty phone number
     * and user id.
     */
    private UserInfo userInfo;
    /**
     * Built once in initViews, started on each successful code send and cancelled in onDestroy.
     */
    private VerificationCountDownTimer countDownTimer;

    /**
     * Reads the user from the session cache, not from the launching intent. A missing response or
     * result leaves userInfo unchanged.
     */
    @Override
    public void readIntentExtras() {
        CommonResponse<UserInfo> bean = SessionCache.INSTANCE.getUserInfo();
        if (bean != null) {
            UserInfo user = bean.getResult();
            if (user != null)
                userInfo = user;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {

        TextView title = (TextView) findViewCached(R.id.tvCenter);
        if (title != null)
            title.setText("忘记密码");

        // The presenter gets this activity both as its view for callbacks and as its base
        // activity. The timer below runs 60000 ms in 1000 ms steps, about 60 ticks. It holds the
        // activity only weakly, so a running countdown does not keep a closed screen in memory.
        presenter = new ModifyPwdPresenter(this, this);

        //设置验证码计时器
        countDownTimer = new VerificationCountDownTimer(new WeakReference<>(this), 60000, 1000);
    }

    /**
     * Drives the verification label through a weak reference, so each callback does nothing once
     * the activity has been collected.
     */
    public final class VerificationCountDownTimer extends CountDownTimer {

        private final WeakReference<WithdrawalForgetPwdActivity> activityRef;

        public VerificationCountDownTimer(WeakReference<WithdrawalForgetPwdActivity> activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

            activityRef = activity;
        }

        /**
         * Runs when the countdown ends. It makes the label clickable again, shows the retry text
         * and restores the accent colour. Each step looks the view up again, but after the first
         * lookup this is only a map read.
         */
        @Override
        public void onFinish() {

            WithdrawalForgetPwdActivity activity = activityRef.get();

            if (activity != null) {
                WithdrawalForgetPwdActivity it = activity;
                TextView codeView = (TextView) it.findViewCached(R.id.tvVerificationCode);
                if (codeView != null) {
                    codeView.setClickable(true);
                }

                codeView = (TextView) it.findViewCached(R.id.tvVerificationCode);
                if (codeView != null) {
                    codeView.setText("重新获取");
                }

                codeView = (TextView) it.findViewCached(R.id.tvVerificationCode);
                if (codeView != null) {
                    codeView.setTextColor(ContextCompat.getColor((Context) it, R.color.colorAccent));
                }

            }
        }

        /**
         * Runs about once a second. It keeps the label unclickable so no second code can be
         * requested, and shows the whole seconds left.
         */
        @SuppressLint({"SetTextI18n"})
        @Override
        public void onTick(long millisUntilFinished) {

            WithdrawalForgetPwdActivity activity = activityRef.get();

            if (activity != null) {
                WithdrawalForgetPwdActivity it = activity;
                TextView v = (TextView) it.findViewCached(R.id.tvVerificationCode);
                if (v != null) {
                    v.setClickable(false);
                }

                v = (TextView) it.findViewCached(R.id.tvVerificationCode);
                if (v != null) {
                    // Integer division truncates, so 59400 ms left shows as "59 秒".
                    v.setText(((Number) (millisUntilFinished / (long) 1000)).toString() + " 秒");
                }

                v = (TextView) it.findViewCached(R.id.tvVerificationCode);
                if (v != null) {
                    // A fixed colour int replaces the accent colour while counting; onFinish
                    // restores colorAccent.
                    v.setTextColor(-3815989);
                }

            }
        }
    }


    /**
     * Registers this activity as the click listener of both controls. onClick tells them apart by
     * comparing against the cached views.
     */
    @Override
    public void initData() {

        TextView codeView = (TextView) this.findViewCached(R.id.tvVerificationCode);
        if (codeView != null) {
            codeView.setOnClickListener(this);
        }

        Button confirmButton = (Button) this.findViewCached(R.id.btnConfirmPwd);
        if (confirmButton != null) {
            confirmButton.setOnClickListener(this);
        }

    }

    public void onClick(View v) {

        if (Intrinsics.areEqual(v, findViewCached(R.id.tvVerificationCode))) {
            if (presenter != null) {
                // Falls back to an empty phone number when the user or the number is missing; the
                // request still goes to the presenter.
                String phoneNO = "";
                if (userInfo != null && userInfo.getPhoneNumber() != null) {
                    phoneNO = userInfo.getPhoneNumber();
                }
                presenter.sendSmsCode("100002", phoneNO);
            }

        } else if (Intrinsics.areEqual(v, findViewCached(R.id.btnConfirmPwd))) {
            this.submitForgetPassword();
        }

    }

    /**
     * Checks in a fixed order and stops at the first failure with a toast. The code, new password
     * and confirmation must not be blank. The new password must have at least 6 characters, pass
     * both simplicity checks and equal the confirmation. Only lengths under 6 are rejected, so a
     * 7-character password passes the length check.
     */
    private void submitForgetPassword() {

        // Each field is trimmed first, so surrounding spaces never count toward the length or the
        // match check.
        String verCode = StringsKt.trim((CharSequence) ((EditText) this.findViewCached(R.id.etCode)).getText().toString()).toString();
        String ctPassword = StringsKt.trim((CharSequence) ((EditText) this.findViewCached(R.id.etNewPwd)).getText().toString()).toString();
        String surePassword = StringsKt.trim((CharSequence) ((EditText) this.findViewCached(R.id.etConfirmPwd)).getText().toString()).toString();
        if (StringsKt.isBlank((CharSequence) verCode)) {
            showToast("验证码不能为空");
        } else if (StringsKt.isBlank((CharSequence) ctPassword)) {
            showToast("新密码不能为空");
        } else if (StringsKt.isBlank((CharSequence) surePassword)) {
            showToast("确认密码不能为空");
        } else if (ctPassword.length() < 6) {
            showToast("密码长度只能为6位");
        } else if (!PatternValidator.INSTANCE.isRepeatedDigits(ctPassword) && !PatternValidator.INSTANCE.isSequentialPassword(ctPassword)) {
            if (!Intrinsics.areEqual(ctPassword, surePassword)) {
                showToast("新密码与确认密码不一致");
            } else {
                if (presenter != null) {
                    String userId = "";
                    if (userInfo != null && userInfo.getUserId() != null) {
                        userId = userInfo.getUserId();
                    }
                    String phoneNO = "";
                    if (userInfo != null && userInfo.getPhoneNumber() != null) {
                        phoneNO = userInfo.getPhoneNumber();
                    }
                    // Both passwords are encrypted with the same AES key string from resources, so
                    // only their ciphertexts go into the request.
                    String line1 = SymCiphers.encryptWithAes(ctPassword, getString(R.string.aes_key));
                    String line2 = SymCiphers.encryptWithAes(surePassword, getString(R.string.aes_key));
                    // The fifth field stays null and the trimmed verification code goes in the
                    // sixth.
                    presenter.resetPayPassword(new CommonPasswordRequest(userId, phoneNO, line1, line2, null, verCode));
                }

            }

        } else {
            showToast("密码设置过于简单,请重新设置");
        }
    }

    /*忘记提现密码回调*/
    @Override
    public void onPayPasswordReset() {

        showToast("忘现密码设置成功");

        // RESULT_OK lets WithdrawalPwdActivity, which starts this screen with request code 100,
        // finish as well.
        setResult(RESULT_OK);

        finish();
    }

    /*获取验证码回调*/
    @Override
    public void onSmsCodeSent() {

        showToast("验证码发送成功");

        // The countdown starts only after a confirmed send, so a failed send leaves the label
        // clickable for another try.
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * The set and login-password callbacks belong to the shared view contract and do nothing on
     * this screen.
     */
    @Override
    public void onPayPasswordSet() {
    }

    @Override
    public void onLoginPasswordSet() {
    }

    public void showLoading() {
        UenBaseActivity.showLoadingDialog$default(this, null, 1, null);
    }

    public void hideLoading() {

        this.dismissLoadingDialog();
    }


    /**
     * Cancelling the timer stops further ticks and the finish callback after the screen is
     * destroyed.
     */
    protected void onDestroy() {

        super.onDestroy();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Clears both password fields each time the screen becomes visible, for example on return from
     * the background; the code field keeps its text.
     */
    protected void onStart() {

        super.onStart();

        ((EditText) this.findViewCached(R.id.etNewPwd)).setText((CharSequence) "");
        ((EditText) this.findViewCached(R.id.etConfirmPwd)).setText((CharSequence) "");
    }

    /**
     * Null messages are ignored rather than passed to Toast.
     */
    public void showToast(String msg) {

        if (msg != null) {
            Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            toast.show();
        }

    }

    /**
     * Looks up each id once with findViewById and keeps it in a map created on first use. A null
     * result is stored too, but get then returns null again, so a missing view is looked up afresh
     * on every call.
     */
    public View findViewCached(int viewId) {

        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view;
        if ((view = (View) viewCache.get(viewId)) == null) {
            view = this.findViewById(viewId);
            viewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * Keyed by the boxed view id; created on first use by findViewCached.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal_forget_pwd;
    }

}
