/*
 * Runs the forgotten-login-password flow and acts as the PasswordView for a presenter created in
 * initViews. The send-code button checks the phone number and asks the presenter for a code; the
 * presenter answers through onCodeReceived, which starts a 60-second ResendCodeTimer that disables
 * the button until it finishes. The complete button checks phone, code and both password fields,
 * passes the passwords through SymCiphers and hands everything to resetPassword. Success comes
 * back through onPasswordUpdated, which stores the phone number and closes the screen. Two eye
 * icons toggle masking of the password fields, and all view access goes through findViewCached.
 */
package com.talnevel.dgj.ui.account.password;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.util.EditTextFormatter;
import com.talnevel.dgj.util.PatternValidator;
import com.talnevel.dgj.util.PhoneStorage;
import com.talnevel.dgj.util.ext.ContextKt;
import com.talnevel.dgj.util.crypto.SymCiphers;

import java.util.HashMap;

public final class ForgetPwdActivity extends UenBaseActivity implements View.OnClickListener, PasswordContract.PasswordView {

    /**
     * Null until initViews builds it; sendCode and submitReset check it, so a click before then
     * checks the input but sends nothing.
     */
    private PasswordContract.PasswordApi presenter;
    /**
     * Reassigned each time a code is received; onDestroy cancels whichever timer it holds at that
     * moment.
     */
    private ResendCodeTimer countDownTimer;


    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_pwd_forget;
    }

    @Override
    public void readIntentExtras() {}

    @Override
    public void initViews() {

        // title
        TextView tvCenter = (TextView)this.findViewCached(R.id.tvCenter);
        // Unlike the pay-password screen, a missing title view throws here instead of being
        // skipped.
        Intrinsics.checkExpressionValueIsNotNull(tvCenter, "tvCenter");
        tvCenter.setText("忘记密码");

        EditTextFormatter formatter = EditTextFormatter.INSTANCE;
        EditText etPhone = (EditText)this.findViewCached(R.id.etPhone);
        if(etPhone == null) {
            // Throws a NullPointerException when the layout has no etPhone, so the formatter never
            // receives null.
            Intrinsics.throwNpe();
        }
        // Every later read of this field trims it and removes all spaces, so spaces in the field
        // never reach validation, the presenter or storage.
        formatter.format(etPhone);

        // presenter
        this.presenter = new ForgetPwdPresenter(this, this);
    }

    @Override
    public void initData() {

        // These four views are dereferenced without null checks, so the layout must define all of
        // them or initData throws.
        Button btnSendCode = (Button)this.findViewCached(R.id.btnSendCode);
        btnSendCode.setOnClickListener(this);

        Button btnComplete = (Button)this.findViewCached(R.id.btnComplete);
        btnComplete.setOnClickListener(this);

        ImageView ivShowHidePwd1 = (ImageView)this.findViewCached(R.id.ivShowHidePwd1);
        ivShowHidePwd1.setOnClickListener(this);

        ImageView ivShowHidePwd2 = (ImageView)this.findViewCached(R.id.ivShowHidePwd2);
        ivShowHidePwd2.setOnClickListener(this);
    }


    // =============================================================================================
    // View
    // =============================================================================================

    @Override
    public void showLoading() {
        // Shows the base activity's loading dialog with its default arguments.
        UenBaseActivity.showLoadingDialog$default(this, null, 1, null);
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void onCodeReceived() {

        // Called by the presenter once the code request succeeds; the countdown starts only here,
        // so a failed request leaves the send button usable.
        Toast toast = Toast
                .makeText(this, "验证码发送成功", Toast.LENGTH_SHORT);
        toast.show();
        Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n" +
                "        .makeText(…" +
                "         show()\n" +
                "        }");
        // start count down
        startCountDown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // count down timer
        if(countDownTimer != null) {
            // ResendCodeTimer is an inner class holding this activity, so cancelling here stops it
            // touching views and keeping the activity reachable after destroy.
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onStart() {
        // Runs each time the screen becomes visible, for example after returning from the
        // background, wiping both password fields while phone and code stay as typed.
        super.onStart();

        EditText etPwd = (EditText)this.findViewCached(R.id.etPwd);
        etPwd.setText("");

        EditText etPwdConfirm = (EditText)this.findViewCached(R.id.etPwdConfirm);
        etPwdConfirm.setText("");
    }

    /**
     * Trims the phone text and removes every space, so "123 4567 8901" is checked as
     * "12345678901". A blank result or one rejected by PatternValidator.isValidPhone shows a toast
     * and stops; only a number that passes both reaches the presenter.
     */
    private void sendCode() {

        EditText etPhone = (EditText)this.findViewCached(R.id.etPhone);
        Intrinsics.checkExpressionValueIsNotNull(etPhone, "etPhone");
        Editable phoneText = etPhone.getText();
        Intrinsics.checkExpressionValueIsNotNull(phoneText, "text");
        String phone = StringsKt
        .replace(StringsKt.trim(phoneText).toString(), " ", "", false);

        if(StringsKt.isBlank(phone)) {
            Toast toast = Toast
            .makeText(this, "手机号不能为空", Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n" +
                    "        .makeText(…" +
                    "         show()\n" +
                    "        }");
            return;
        }
        if(!PatternValidator.INSTANCE.isValidPhone(phone)) {
            Toast toast = Toast
            .makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n" +
                    "        .makeText(…" +
                    "         show()\n" +
                    "        }");
            return;
        }else {

            if(presenter != null) {
                // The first argument is a fixed code passed through unchanged; the second is the
                // space-free number.
                presenter.sendVerificationCode("100002", phone);
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Each click re-reads the four cached views and matches the clicked one by identity;
        // clicks from any other view are ignored.
        Button btnSendCode = (Button)this.findViewCached(R.id.btnSendCode);
        Button btnComplete = (Button)this.findViewCached(R.id.btnComplete);
        ImageView ivShowHidePwd1 = (ImageView)this.findViewCached(R.id.ivShowHidePwd1);
        ImageView ivShowHidePwd2 = (ImageView)this.findViewCached(R.id.ivShowHidePwd2);

        if(Intrinsics.areEqual(v, btnSendCode)) {
            sendCode();
        }else if(Intrinsics.areEqual(v, btnComplete)) {
            submitReset();
        }else if(Intrinsics.areEqual(v, ivShowHidePwd1)) {

            EditText etPwd = (EditText)this.findViewCached(R.id.etPwd);
            // Any input type other than masked and plain text leaves the field and icon unchanged.
            if(etPwd != null && etPwd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {

                etPwd = (EditText)this.findViewCached(R.id.etPwd);
                if(etPwd != null) {
                    // Dropping the password variation leaves plain text, so the typed characters
                    // become visible, and the icon switches to its shown image.
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT);
                }

                ivShowHidePwd1 = (ImageView)this.findViewCached(R.id.ivShowHidePwd1);
                if(ivShowHidePwd1 != null) {
                    ContextKt.loadImageRes(ivShowHidePwd1, R.mipmap.ic_password_show);
                }
            }else {

                etPwd = (EditText)this.findViewCached(R.id.etPwd);
                // Only the exact plain-text type is switched back to masked, with the icon
                // returned to its hidden image.
                if(etPwd != null && etPwd.getInputType() == InputType.TYPE_CLASS_TEXT) {

                    etPwd = (EditText)this.findViewCached(R.id.etPwd);
                    if(etPwd != null) {
                        etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }

                    ivShowHidePwd1 = (ImageView)this.findViewCached(R.id.ivShowHidePwd1);
                    if(ivShowHidePwd1 != null) {
                        ContextKt.loadImageRes(ivShowHidePwd1, R.mipmap.ic_password_hide);
                    }
                }
            }
        }else if(Intrinsics.areEqual(v, ivShowHidePwd2)) {

            EditText etPwdConfirm = (EditText)this.findViewCached(R.id.etPwdConfirm);
            // Same two-state toggle as the first icon, applied to the confirmation field and the
            // second icon.
            if(etPwdConfirm != null && etPwdConfirm.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {

                etPwdConfirm = (EditText)this.findViewCached(R.id.etPwdConfirm);
                if(etPwdConfirm != null) {
                    etPwdConfirm.setInputType(InputType.TYPE_CLASS_TEXT);
                }

                ivShowHidePwd2 = (ImageView)this.findViewCached(R.id.ivShowHidePwd2);
                if(ivShowHidePwd2 != null) {
                    ContextKt.loadImageRes(ivShowHidePwd2, R.mipmap.ic_password_show);
                }
            }else {

                etPwdConfirm = (EditText)this.findViewCached(R.id.etPwdConfirm);
                if(etPwdConfirm != null && etPwdConfirm.getInputType() == InputType.TYPE_CLASS_TEXT) {

                    etPwdConfirm = (EditText)this.findViewCached(R.id.etPwdConfirm);
                    if(etPwdConfirm != null) {
                        etPwdConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }

                    ivShowHidePwd2 = (ImageView)this.findViewCached(R.id.ivShowHidePwd2);
                    if(ivShowHidePwd2 != null) {
                        ContextKt.loadImageRes(ivShowHidePwd2, R.mipmap.ic_password_hide);
                    }
                }
            }
        }
    }

    /**
     * Reads phone, code, password and confirmation, each trimmed with every space removed, then
     * checks in order: phone non-blank and valid, code non-blank and exactly six characters,
     * password length, password pattern, match with the confirmation, and simplicity. The first
     * failing check shows its toast and returns, so a click yields at most one validation message.
     * Only when every check passes and the presenter exists are the passwords encrypted and
     * submitted.
     */
    private void submitReset() {

        EditText etPhone = (EditText)this.findViewCached(R.id.etPhone);
        Intrinsics.checkExpressionValueIsNotNull(etPhone, "etPhone");
        Editable phoneText = etPhone.getText();
        Intrinsics.checkExpressionValueIsNotNull(phoneText, "text");
        String phone = StringsKt
        .replace(StringsKt.trim(phoneText).toString(), " ", "", false);

        EditText etCode = (EditText)this.findViewCached(R.id.etCode);
        Intrinsics.checkExpressionValueIsNotNull(etCode, "etCode");
        Editable codeText = etCode.getText();
        Intrinsics.checkExpressionValueIsNotNull(codeText, "text");
        String code = StringsKt
        .replace(StringsKt.trim(codeText).toString(), " ", "", false);

        EditText etPwd = (EditText)this.findViewCached(R.id.etPwd);
        Intrinsics.checkExpressionValueIsNotNull(etPwd, "etPwd");
        Editable pwdText = etPwd.getText();
        Intrinsics.checkExpressionValueIsNotNull(pwdText, "text");
        // Spaces are stripped from passwords too, so "abc 123" and "abc123" become the same
        // six-character password.
        String pwd = StringsKt
        .replace(StringsKt.trim(pwdText).toString(), " ", "", false);

        EditText etPwdConfirm = (EditText)this.findViewCached(R.id.etPwdConfirm);
        Intrinsics.checkExpressionValueIsNotNull(etPwdConfirm, "etPwdConfirm");
        Editable pwdConfirmText = etPwdConfirm.getText();
        Intrinsics.checkExpressionValueIsNotNull(pwdConfirmText, "text");
        String pwdConfirm = StringsKt
        .replace(StringsKt.trim(pwdConfirmText).toString(), " ", "", false);

        if(StringsKt.isBlank(phone)) {
            Toast toast = Toast
                    .makeText(this, "手机号不能为空", Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n" +
                    "        .makeText(…" +
                    "         show()\n" +
                    "        }");
            return;
        }
        if(!PatternValidator.INSTANCE.isValidPhone(phone)) {
            Toast toast = Toast
                    .makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n" +
                    "        .makeText(…" +
                    "         show()\n" +
                    "        }");
            return;
        }

        if(StringsKt.isBlank(code)) {
            Toast toast = Toast
                    .makeText(this, "请输入验证码", Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n" +
                    "        .makeText(…" +
                    "         show()\n" +
                    "        }");
            return;
        }
        if(code.length() != 6) {
            Toast toast = Toast
                    .makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n" +
                    "        .makeText(…" +
                    "         show()\n" +
                    "        }");
            return;
        }

        // length
        if(pwd.length() < 6 || pwd.length() > 10) {
            Toast toast = Toast
                    .makeText(this, "密码长度只能为6~10位", Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n" +
                    "        .makeText(…" +
                    "         show()\n" +
                    "        }");
            return;
        }

        // check pwd
        if(PatternValidator.INSTANCE.isValidPassword(pwd)) {
            if(Intrinsics.areEqual(pwd, pwdConfirm)) {
                // Simplicity is judged only after the two entries match, so the simple-password
                // message never appears for mismatched input.
                if(PatternValidator.INSTANCE.isSimplePassword(pwd)) {
                    Toast toast = Toast
                    .makeText(this, "密码过于简单，请重新设置", Toast.LENGTH_SHORT);
                    toast.show();
                    Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n" +
                            "        .makeText(…" +
                            "         show()\n" +
                            "        }");
                    return;
                }else {

                    if(presenter != null) {
                        // Both entries go through SymCiphers.encryptWithAes with the key from
                        // R.string.aes_key, so the presenter receives only the encrypted forms,
                        // while code and phone are passed as typed.
                        String newPwd = SymCiphers.encryptWithAes(pwd, getString(R.string.aes_key));
                        Intrinsics.checkExpressionValueIsNotNull(newPwd, "SymCiphers.encryptAES(pwd, SECRET_KEY)");
                        String newConfirmPwd = SymCiphers.encryptWithAes(pwdConfirm, getString(R.string.aes_key));
                        Intrinsics.checkExpressionValueIsNotNull(newConfirmPwd, "SymCiphers.encryptAES(pwdConfirm, SECRET_KEY)");

                        // Argument order is code, encrypted password, encrypted confirmation,
                        // phone.
                        presenter.resetPassword(code, newPwd, newConfirmPwd, phone);
                    }
                }
            }else {
                Toast toast = Toast
                .makeText(this, "登录密码和确认密码不一致", Toast.LENGTH_SHORT);
                toast.show();
                Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n" +
                        "        .makeText(…" +
                        "         show()\n" +
                        "        }");
                return;
            }
        }else {
            Toast toast = Toast
            .makeText(this, "密码不能含有特殊字符", Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n" +
                    "        .makeText(…" +
                    "         show()\n" +
                    "        }");
            return;
        }
    }

    private void startCountDown() {

        // 60000 ms in total with 1000 ms between ticks, so the button label counts down in whole
        // seconds from 59.
        countDownTimer = new ResendCodeTimer(60000, 1000);
        if(countDownTimer != null) {
            countDownTimer.start();
        }
    }

    // =============================================================================================
    // PasswordView
    // =============================================================================================

    @Override
    public void onPasswordUpdated() {

        // Uses the application context for storage and re-reads the phone field at callback time,
        // with the same trim and space removal as on submission, so it stores whatever the field
        // holds when the callback arrives.
        PhoneStorage.setPhoneNum(getApplicationContext(), StringsKt
        .replace(StringsKt.trim(((EditText)this.findViewCached(R.id.etPhone)).getText()).toString(), " ", "", false));

        Toast toast = Toast
                .makeText(this, "恭喜您，修改密码成功!", Toast.LENGTH_SHORT);
        toast.show();
        Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n" +
                "        .makeText(…" +
                "         show()\n" +
                "        }");

        finish();
    }

    @Override
    public void showToast(String msg) {
        // Null messages are ignored; any other text is shown as a short toast.
        if(msg != null) {
            Toast toast = Toast
                    .makeText(this, msg, Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n" +
                    "        .makeText(…" +
                    "         show()\n" +
                    "        }");
        }
    }

    // =============================================================================================
    // 计时器
    // =============================================================================================

    public final class ResendCodeTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *   to {@link #start()} until the countdown is done and {@link #onFinish()}
         *   is called.
         * @param countDownInterval The interval along the way to receive
         *   {@link #onTick(long)} callbacks.
         */
        public ResendCodeTimer(long millisInFuture, long countDownInterval) {
            // The timer is an inner, non-static class, so its callbacks reach the activity's view
            // cache and resources through the enclosing instance.
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint({"NewApi", "SetTextI18n"})
        @Override
        public void onTick(long untilFinished) {

            // Each tick writes the remaining whole seconds, sets the accent colour and clears
            // clickability, so touches cannot request another code mid-countdown.
            Button btnSendCode = (Button)ForgetPwdActivity.this.findViewCached(R.id.btnSendCode);
            if(btnSendCode != null) {
                btnSendCode.setText(String.valueOf(untilFinished / 1000) + "秒后重新获取");
            }
            btnSendCode = (Button)ForgetPwdActivity.this.findViewCached(R.id.btnSendCode);
            if(btnSendCode != null) {
                btnSendCode.setTextColor(getResources().getColor(R.color.colorAccent));
            }
            btnSendCode = (Button)ForgetPwdActivity.this.findViewCached(R.id.btnSendCode);
            if(btnSendCode != null) {
                btnSendCode.setClickable(false);
            }
        }

        @Override
        public void onFinish() {

            // Restores the "obtain again" label and clickability so a new code can be requested.
            Button btnSendCode = (Button)ForgetPwdActivity.this.findViewCached(R.id.btnSendCode);
            if(btnSendCode != null) {
                btnSendCode.setText("重新获取");
            }
            btnSendCode = (Button)ForgetPwdActivity.this.findViewCached(R.id.btnSendCode);
            if(btnSendCode != null) {
                btnSendCode.setTextColor(getResources().getColor(R.color.colorAccent));
            }
            btnSendCode = (Button)ForgetPwdActivity.this.findViewCached(R.id.btnSendCode);
            if(btnSendCode != null) {
                btnSendCode.setClickable(true);
            }
        }
    }

    // =============================================================================================
    // cache
    // =============================================================================================

    private HashMap viewCache;

    /**
     * Same lazy cache as on the pay-password screen: one findViewById per id on first use, after
     * which the stored view is returned. Ids missing from the layout are stored as null and
     * therefore looked up again on every call.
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
