/*
 * Drives a screen for resetting a six-character pay password with a verification code.
 * readIntentExtras sets the title, initViews writes the "code sent to" hint, and initData makes
 * this activity the click listener of the obtain-code text and the confirm button, so both clicks
 * arrive in onClick. The obtain-code path shows a Snackbar and starts a 60-second ObtainCodeTimer,
 * which greys out and disables the text while it ticks and restores it on finish. The confirm path
 * checks the three input fields in a fixed order, and onDestroy cancels the running timer.
 */
package com.talnevel.dgj.ui.account.password;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.util.common.CardNoMasker;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class ForgetPayPwdActivity extends UenBaseActivity implements View.OnClickListener {

    /**
     * Holds the timer from the most recent obtain-code click and stays null until the first one,
     * which is why onDestroy checks it before cancelling.
     */
    private ObtainCodeTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.account_act_forget_pay_pwd;
    }

    @Override
    public void readIntentExtras() {

        // findViewCached returns null when the layout has no such id; the title is then left unset
        // instead of throwing.
        TextView tvCenter = (TextView)this.findViewCached(R.id.tvCenter);
        if(tvCenter != null) {
            tvCenter.setText("忘记支付密码");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {

        TextView tvPhone = (TextView)this.findViewCached(R.id.tvPhone);
        if(tvPhone != null) {
            tvPhone.setText("验证码已发送至" + CardNoMasker.mask("00000000000"));
        }
    }

    @Override
    public void initData() {

        // Both views share this activity as listener, and onClick tells them apart by comparing
        // the clicked view with the cached instances.
        TextView tvObtain = (TextView)this.findViewCached(R.id.tvObtainCode);
        if(tvObtain != null) {
            tvObtain.setOnClickListener(this);
        }

        Button btnConfirm = (Button)this.findViewCached(R.id.btnConfirm);
        if(btnConfirm != null) {
            btnConfirm.setOnClickListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // count down timer
        if(countDownTimer != null) {
            // Cancelling stops further onTick and onFinish callbacks; the weak reference alone
            // would still let them run against a destroyed activity until it is garbage collected.
            countDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {

        TextView tvObtain = (TextView)this.findViewCached(R.id.tvObtainCode);
        Button btnConfirm = (Button)this.findViewCached(R.id.btnConfirm);
        // View does not override equals, so this compares identity with the cached views; a click
        // from any other view matches neither branch and does nothing.
        if(Intrinsics.areEqual(v, tvObtain)) {
            sendVerificationCode();
        }else if(Intrinsics.areEqual(v, btnConfirm)) {
            confirm();
        }
    }

    /**
     * Reads and trims the code, new password and confirmation, then checks that each is non-blank
     * and that both passwords are exactly six characters long. The first failing check shows its
     * toast and returns, so one click gives one message: a blank code together with a
     * five-character password reports only the empty code. A missing field view makes
     * checkExpressionValueIsNotNull throw instead of returning quietly.
     */
    private void confirm() {

        EditText etVerificationCode = (EditText)this.findViewCached(R.id.etVerificationCode);
        Intrinsics.checkExpressionValueIsNotNull(etVerificationCode, "etVerificationCode");
        Editable verificationCodeText = etVerificationCode.getText();
        Intrinsics.checkExpressionValueIsNotNull(verificationCodeText, "text");
        String verificationCode = StringsKt.trim(verificationCodeText).toString();

        EditText etNewPwd = (EditText)this.findViewCached(R.id.etNewPwd);
        Intrinsics.checkExpressionValueIsNotNull(etNewPwd, "etNewPwd");
        Editable newPwdText = etNewPwd.getText();
        Intrinsics.checkExpressionValueIsNotNull(newPwdText, "text");
        String newPwd = StringsKt.trim(newPwdText).toString();

        EditText etConfirmPwd = (EditText)this.findViewCached(R.id.etConfirmPwd);
        Intrinsics.checkExpressionValueIsNotNull(etConfirmPwd, "etConfirmPwd");
        Editable confirmPwdText = etConfirmPwd.getText();
        Intrinsics.checkExpressionValueIsNotNull(confirmPwdText, "text");
        String confirmPwd = StringsKt.trim(confirmPwdText).toString();

        if(StringsKt.isBlank(verificationCode)) {

            Toast toast = Toast
            .makeText(this, "验证码不能为空", Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n" +
                    "        .makeText(…" +
                    "         show()\n" +
                    "        }");
            return;
        }
        if(StringsKt.isBlank(newPwd)) {
            Toast toast = Toast
            .makeText(this, "新密码不能为空", Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n" +
                    "        .makeText(…" +
                    "         show()\n" +
                    "        }");
            return;
        }
        if(StringsKt.isBlank(confirmPwd)) {
            Toast toast = Toast
                    .makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n" +
                    "        .makeText(…" +
                    "         show()\n" +
                    "        }");
            return;
        }
        // Trimming happens first, so " 123456 " counts as six characters, and length counts
        // characters of any kind, so letters also pass.
        if(newPwd.length() != 6) {
            Toast toast = Toast
                    .makeText(this, "请输入6位新密码", Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n" +
                    "        .makeText(…" +
                    "         show()\n" +
                    "        }");
            return;
        }
        if(confirmPwd.length() != 6) {
            Toast toast = Toast
                    .makeText(this, "请输入6位确认密码", Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n" +
                    "        .makeText(…" +
                    "         show()\n" +
                    "        }");
            return;
        }

    }

    /**
     * Anchors the Snackbar on the first child of the window's content frame, the root of the
     * inflated layout. If the content view is not a ViewGroup or has no children, the Snackbar is
     * skipped but the countdown still starts.
     */
    private void sendVerificationCode() {

        View content = findViewById(android.R.id.content);
        ViewGroup contentRoot = content instanceof ViewGroup ? (ViewGroup) content : null;
        View customView = contentRoot == null ? null : contentRoot.getChildAt(0);

        if (customView != null) {
            Snackbar snackbar = Snackbar.make(customView, "验证码发送成功", Snackbar.LENGTH_SHORT);

            Intrinsics.checkExpressionValueIsNotNull(snackbar, "snack");
            View view = snackbar.getView();
            TextView mainTextView = (TextView) (view.findViewById(R.id.snackbar_text));
            // -1 is the ARGB int for opaque white, applied to the Snackbar's message view.
            mainTextView.setTextColor(-1);
            snackbar.show();
        }
        this.startCountDown();
    }

    private void startCountDown() {

        // Runs 60000 ms with a tick every 1000 ms; the activity goes in through a WeakReference so
        // the static timer does not keep a finished activity reachable while it counts.
        countDownTimer = new ForgetPayPwdActivity.ObtainCodeTimer(new WeakReference<Activity>(this), 60000, 1000);
        countDownTimer.start();
    }

    // =============================================================================================
    // 计时器
    // =============================================================================================

    public static final class ObtainCodeTimer extends CountDownTimer {

        /**
         * Every callback re-reads this reference and does nothing once it has been cleared.
         */
        private final WeakReference<Activity> activityRef;

        public ObtainCodeTimer(WeakReference<Activity> activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            this.activityRef = activity;
        }

        @SuppressLint({"NewApi", "SetTextI18n"})
        @Override
        public void onTick(long untilFinished) {

            // get() yields null after the activity is collected, turning the tick into a no-op.
            Activity activity = activityRef.get();
            if(activity != null) {
                Intrinsics.checkExpressionValueIsNotNull(activity, "it");

                // The timer is static and only knows a plain Activity, so it uses findViewById
                // directly rather than the subclass's cache.
                TextView tvObtain = (TextView)activity.findViewById(R.id.tvObtainCode);
                if(tvObtain != null) {
                    // Integer division floors the remaining time: with 59400 ms left the label
                    // shows 59.
                    tvObtain.setText(String.valueOf(untilFinished / 1000) + "秒后重新获取");
                }

                tvObtain = (TextView)activity.findViewById(R.id.tvObtainCode);
                if(tvObtain != null) {
                    // Greying the text and clearing clickability on every tick keeps touches
                    // ignored for the whole countdown, so another obtain-code click cannot start a
                    // second timer while this one runs.
                    tvObtain.setTextColor(ContextCompat.getColor(activity, R.color.colorButtonDisable));
                }

                tvObtain = (TextView)activity.findViewById(R.id.tvObtainCode);
                if(tvObtain != null) {
                    tvObtain.setClickable(false);
                }
            }
        }

        @Override
        public void onFinish() {

            Activity activity = activityRef.get();
            if(activity != null) {
                Intrinsics.checkExpressionValueIsNotNull(activity, "it");

                TextView tvObtain = (TextView)activity.findViewById(R.id.tvObtainCode);
                if(tvObtain != null) {
                    // Restores the "obtain again" label, the accent colour and clickability,
                    // undoing what each tick set.
                    tvObtain.setText("重新获取");
                }

                tvObtain = (TextView)activity.findViewById(R.id.tvObtainCode);
                if(tvObtain != null) {
                    tvObtain.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
                }

                tvObtain = (TextView)activity.findViewById(R.id.tvObtainCode);
                if(tvObtain != null) {
                    tvObtain.setClickable(true);
                }
            }
        }
    }

    // =============================================================================================
    // cache
    // =============================================================================================

    private HashMap viewCache;

    /**
     * Creates the map on first use, then returns the stored view for an id or looks it up once and
     * stores it. A miss is stored as null, and since get then yields null again, an id absent from
     * the layout is looked up anew on every call.
     */
    @Override
    public View findViewCached(int ids) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap<Integer, View>();
        }

        View view = (View)this.viewCache.get(ids);
        if(view == null) {

            view = this.findViewById(ids);
            this.viewCache.put(ids, view);
        }

        return view;
    }
}
