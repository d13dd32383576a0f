/*
 * Runs a registration screen that gathers an invite code (typed or scanned), a phone number, an
 * SMS code and a password entered twice, checks them locally and hands them to RegisterPresenter.
 * Button clicks lead to sendSmsCode or register. The presenter answers through onSendCodeSuccess,
 * which starts a 60-second resend countdown, and through onRegisterSuccess, which passes the
 * credentials to LoginPresenter. A successful login reaches onLoginSuccess, which saves the phone
 * and password, opens MainActivity and closes this screen. register() stores the cleaned form
 * values in fields that submitRegisterRequest and onLoginSuccess read later, and view lookups go
 * through findViewCached.
 */
package com.talnevel.dgj.ui.account.register;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.request.RegisterRequest;
import com.talnevel.dgj.ui.account.login.LoginContract;
import com.talnevel.dgj.ui.account.login.LoginPresenter;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.main.MainActivity;
import com.talnevel.dgj.ui.webview.CommonWebActivity;
import com.talnevel.dgj.ui.webview.WebPage;
import com.talnevel.dgj.ui.webview.WebUrls;
import com.talnevel.dgj.util.EditTextFormatter;
import com.talnevel.dgj.util.PatternValidator;
import com.talnevel.dgj.util.PhoneStorage;
import com.talnevel.dgj.util.crypto.SymCiphers;
import com.talnevel.dgj.util.common.FormValidator;
import com.talnevel.dgj.util.ext.ActivityKt;
import com.talnevel.dgj.util.ext.ContextKt;
import com.talnevel.zxing.client.android.DefaultCaptureActivity;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

/**
 * 文件描述：注册
 */
public final class RegisterInstitutionActivity extends UenBaseActivity implements LoginContract.View2, RegisterContract.RegisterView {
    /**
     * One countdown shared by every send-code request: 60000 ms in total with a tick every 1000
     * ms, so the resend button stays locked for about a minute. It is started in onSendCodeSuccess
     * and cancelled in onDestroy.
     */
    private final RegisterInstitutionActivity.SendCodeTimer sendCodeTimer = new RegisterInstitutionActivity.SendCodeTimer(60000L, 1000L);
    /**
     * These form values are null until the first register() attempt fills them with the trimmed,
     * space-free field text. submitRegisterRequest then reads all of them, and onLoginSuccess also
     * reads passWord.
     */
    private String recommendCode;
    private String phone;
    private String smsCode;
    private String passWord;
    private String passWordConfirm;
    public static final Companion companion = new Companion(null);
    /**
     * Both presenters are created in initViews. sendSmsCode, submitRegisterRequest and
     * onRegisterSuccess check them for null and do nothing while they are unset.
     */
    private RegisterPresenter presenter;
    private LoginContract.Presenter loginPresenter;
    /**
     * Raw map from a boxed view id to the View found for it. findViewCached creates it the first
     * time it is called.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_institution_register;
    }

    @Override
    public void initViews() {
        TextView tvCenter = (TextView) this.findViewCached(R.id.tvCenter);
        if (tvCenter != null) {
            tvCenter.setText("注册");
        }

        EditText etRegisterPhone = (EditText) this.findViewCached(R.id.etRegisterPhone);
        // The phone field is required: throwNpe raises a NullPointerException when the layout
        // lacks it, before any formatter is attached.
        if (etRegisterPhone == null) {
            Intrinsics.throwNpe();
        }
        // Formatting only changes what the field shows; sendSmsCode and register trim its text and
        // remove every space before using it.
        EditTextFormatter.INSTANCE.format(etRegisterPhone);
        // The activity is the view for both presenters, so their callbacks and error toasts all
        // come back to this class.
        this.presenter = new RegisterPresenter((RegisterContract.RegisterView) this, (UenBaseActivity) this);
        this.loginPresenter = (LoginContract.Presenter) new LoginPresenter((LoginContract.View2) this, (UenBaseActivity) this);
    }

    @Override
    public void initData() {
        // Each listener below is attached only if its view exists, so a layout without one of
        // these ids just loses that action.
        Button btnRegister = (Button) this.findViewCached(R.id.btnInstitutionRegister);
        if (btnRegister != null) {
            btnRegister.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    register();
                }
            }));
        }

        // The scan result fills the invite code field through onActivityResult under request code
        // 0.
        ImageView ivScan = (ImageView) this.findViewCached(R.id.ivInviteCodeScan);
        if (ivScan != null) {
            ivScan.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    openScanner();
                }
            }));
        }

        Button btnSendCode = (Button) this.findViewCached(R.id.btnSendCode);
        if (btnSendCode != null) {
            btnSendCode.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    sendSmsCode();
                }
            }));
        }

        ImageView ivRegisterPassWord = (ImageView) this.findViewCached(R.id.ivRegisterPassWord);
        if (ivRegisterPassWord != null) {
            ivRegisterPassWord.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    EditText etRegisterPsw = (EditText) findViewCached(R.id.etRegisterPassWord);
                    ImageView ivPassWord;
                    // An input type exactly equal to TYPE_CLASS_TEXT |
                    // TYPE_TEXT_VARIATION_PASSWORD (1 | 128 = 129) counts as masked and is
                    // switched to plain TYPE_CLASS_TEXT (1). Plain text is switched back to
                    // masked. Any other input type, such as one with extra flags, is left
                    // unchanged along with its icon.
                    if (etRegisterPsw != null && etRegisterPsw.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                        etRegisterPsw = (EditText) findViewCached(R.id.etRegisterPassWord);
                        if (etRegisterPsw != null) {
                            etRegisterPsw.setInputType(InputType.TYPE_CLASS_TEXT);
                        }

                        ivPassWord = (ImageView) findViewCached(R.id.ivRegisterPassWord);
                        if (ivPassWord != null) {
                            // The icon reflects the state after the click: ic_password_show once
                            // the text is visible, and ic_password_hide once it is masked again.
                            ContextKt.loadImageRes(ivPassWord, R.mipmap.ic_password_show);
                        }
                    } else {
                        etRegisterPsw = (EditText) findViewCached(R.id.etRegisterPassWord);
                        if (etRegisterPsw != null && etRegisterPsw.getInputType() == InputType.TYPE_CLASS_TEXT) {
                            etRegisterPsw = (EditText) findViewCached(R.id.etRegisterPassWord);
                            if (etRegisterPsw != null) {
                                etRegisterPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            }

                            ivPassWord = (ImageView) findViewCached(R.id.ivRegisterPassWord);
                            if (ivPassWord != null) {
                                ContextKt.loadImageRes(ivPassWord, R.mipmap.ic_password_hide);
                            }
                        }
                    }

                }
            }));
        }

        // Same toggle as above, applied to the confirmation field and its own icon, so the two
        // fields switch independently.
        ImageView ivRegisterPassWordConfirm = (ImageView) this.findViewCached(R.id.ivRegisterPassWordConfirm);
        if (ivRegisterPassWordConfirm != null) {
            ivRegisterPassWordConfirm.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    EditText etRegisterPswConf = (EditText) findViewCached(R.id.etRegisterPassWordConfirm);
                    ImageView ivPassWordConfirm;
                    if (etRegisterPswConf != null && etRegisterPswConf.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                        etRegisterPswConf = (EditText) findViewCached(R.id.etRegisterPassWordConfirm);
                        if (etRegisterPswConf != null) {
                            etRegisterPswConf.setInputType(InputType.TYPE_CLASS_TEXT);
                        }

                        ivPassWordConfirm = (ImageView) findViewCached(R.id.ivRegisterPassWordConfirm);
                        if (ivPassWordConfirm != null) {
                            ContextKt.loadImageRes(ivPassWordConfirm, R.mipmap.ic_password_show);
                        }
                    } else {
                        etRegisterPswConf = (EditText) findViewCached(R.id.etRegisterPassWordConfirm);
                        if (etRegisterPswConf != null && etRegisterPswConf.getInputType() == InputType.TYPE_CLASS_TEXT) {
                            etRegisterPswConf = (EditText) findViewCached(R.id.etRegisterPassWordConfirm);
                            if (etRegisterPswConf != null) {
                                etRegisterPswConf.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            }

                            ivPassWordConfirm = (ImageView) findViewCached(R.id.ivRegisterPassWordConfirm);
                            if (ivPassWordConfirm != null) {
                                ContextKt.loadImageRes(ivPassWordConfirm, R.mipmap.ic_password_hide);
                            }
                        }
                    }

                }
            }));
        }

        TextView tvProtocol = (TextView) this.findViewCached(R.id.tvProtocol);
        if (tvProtocol != null) {
            tvProtocol.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Opens the registration agreement page with its title bar shown. Reading it
                    // does not tick the agreement checkbox, and register() still requires that
                    // checkbox.
                    AnkoInternals.internalStartActivity(RegisterInstitutionActivity.this, CommonWebActivity.class, new Pair[]{TuplesKt.to("url", WebUrls.INSTANCE.getUrl(WebPage.REGISTRATION_AGREEMENT)), TuplesKt.to("show_title_bar", true)});
                }
            }));
        }

    }

    /**
     * Only the phone number is checked before a code is requested. An empty value or a failed
     * pattern check shows a toast and stops without any request.
     */
    private final void sendSmsCode() {
        EditText etRegisterPhone = (EditText) this.findViewCached(R.id.etRegisterPhone);
        String phoneNumber;
        if (etRegisterPhone != null) {
            Editable phoneText = etRegisterPhone.getText();
            // Spaces anywhere are removed, so "123 4567 8901" becomes "12345678901"; a missing
            // field yields null.
            phoneNumber = StringsKt.replace(StringsKt.trim((CharSequence) phoneText).toString(), " ", "", false);
        } else {
            phoneNumber = null;
        }

        if (FormValidator.isEmpty((CharSequence) phoneNumber)) {
            this.showToast("请输入手机号");
            return;
        }

        if (!PatternValidator.INSTANCE.isValidPhone(phoneNumber)) {
            this.showToast("请输入正确的手机号");
            return;
        }

        RegisterPresenter registerPresenter = this.presenter;
        if (registerPresenter != null) {
            if (phoneNumber == null) {
                Intrinsics.throwNpe();
            }
            // The first argument is a fixed code sent with every request. The countdown starts
            // only when onSendCodeSuccess is called back, so a failed request leaves the button
            // usable.
            registerPresenter.requestValidateCode("100001", phoneNumber);
        }

    }

    private final void openScanner() {
        // Request code 0 is what onActivityResult matches to copy the scanned text into the invite
        // code field; no extras are passed.
        AnkoInternals.internalStartActivityForResult(this, DefaultCaptureActivity.class, 0, new Pair[0]);
    }

    private final void register() {
        // Each field is trimmed and stripped of all spaces
        EditText etRegisterCode = (EditText) this.findViewCached(R.id.etRegisterInviteCode);
        String inviteCode;
        if (etRegisterCode != null) {
            Editable inviteCodeText = etRegisterCode.getText();
            inviteCode = StringsKt.replace(StringsKt.trim((CharSequence) inviteCodeText).toString(), " ", "", false);
        } else {
            inviteCode = null;
        }

        // Kept in a field instead of a local variable because submitRegisterRequest reads these
        // values after validation.
        this.recommendCode = inviteCode;
        EditText etRegisterPhone = (EditText) this.findViewCached(R.id.etRegisterPhone);
        String phoneNumber;
        if (etRegisterPhone != null) {
            Editable phoneText = etRegisterPhone.getText();
            phoneNumber = StringsKt.replace(StringsKt.trim((CharSequence) phoneText).toString(), " ", "", false);
        } else {
            phoneNumber = null;
        }

        this.phone = phoneNumber;
        EditText etRegisterSmsCode = (EditText) this.findViewCached(R.id.etRegisterSmsCode);
        String code;
        if (etRegisterSmsCode != null) {
            Editable smsCodeText = etRegisterSmsCode.getText();
            code = StringsKt.replace(StringsKt.trim((CharSequence) smsCodeText).toString(), " ", "", false);
        } else {
            code = null;
        }

        this.smsCode = code;
        EditText etRegisterPsw = (EditText) this.findViewCached(R.id.etRegisterPassWord);
        String password;
        if (etRegisterPsw != null) {
            Editable passwordText = etRegisterPsw.getText();
            password = StringsKt.replace(StringsKt.trim((CharSequence) passwordText).toString(), " ", "", false);
        } else {
            password = null;
        }

        this.passWord = password;
        EditText etRegisterPswConf = (EditText) this.findViewCached(R.id.etRegisterPassWordConfirm);
        String passwordConfirm;
        if (etRegisterPswConf != null) {
            Editable passwordConfirmText = etRegisterPswConf.getText();
            passwordConfirm = StringsKt.replace(StringsKt.trim((CharSequence) passwordConfirmText).toString(), " ", "", false);
        } else {
            passwordConfirm = null;
        }

        this.passWordConfirm = passwordConfirm;
        // Checks run in a fixed order and stop at the first failure: all five fields filled (the
        // invite code included), agreement ticked, length 6 to 10, allowed characters, matching
        // confirmation, not too simple. A 5-character password, for example, stops at the length
        // check before its characters or its confirmation are examined.
        if (FormValidator.anyEmpty(this.recommendCode, this.phone, this.smsCode, this.passWord, this.passWordConfirm)) {
            this.showToast("请将信息填写完整");
        } else {
            CheckBox cbProtocolAgree = (CheckBox) this.findViewCached(R.id.cbProtocolAgree);
            if (!cbProtocolAgree.isChecked()) {
                this.showToast("请阅读并同意注册协议");
            } else {
                String currentPassWord = this.passWord;
                if (currentPassWord == null) {
                    Intrinsics.throwNpe();
                }

                // The length counts characters after spaces were stripped, so "ab c123" counts as
                // 6.
                if (currentPassWord.length() < 6) {
                    this.showToast("密码长度只能为6~10位");
                } else if (currentPassWord.length() > 10) {
                    this.showToast("密码长度只能为6~10位");
                } else if (!PatternValidator.INSTANCE.isValidPassword(currentPassWord)) {
                    this.showToast("密码不能含有特殊字符");
                } else if (!Intrinsics.areEqual(this.passWord, this.passWordConfirm)) {
                    this.showToast("登录密码和确认密码不一致");
                } else if (PatternValidator.INSTANCE.isSimplePassword(currentPassWord)) {
                    this.showToast("密码过于简单，请重新设置");
                } else {
                    // Reached only when every check has passed, so each field read there is
                    // non-empty.
                    this.submitRegisterRequest();
                }
            }
        }

    }

    @Override
    public void onSendCodeSuccess() {
        // Confirms the code was sent, then starts the countdown that locks the button.
        this.showToast("验证码发送成功");
        this.sendCodeTimer.start();
    }

    @Override
    public void onLoginSuccess(String phone, String pwd) {
        // Saves the phone passed in here, but takes the password from passWord, the plain value
        // typed on this screen, not from the pwd argument. It then opens MainActivity, sets
        // RESULT_OK (-1) for the caller and finishes this screen.
        Context context = (Context) this;
        PhoneStorage.setPhoneNum(context, phone);
        PhoneStorage.setAccountPwd(context, this.passWord);
        AnkoInternals.internalStartActivity(this, MainActivity.class, new Pair[0]);
        this.setResult(-1);
        this.finish();
    }

    @Override
    public void showPhoneError(String message) {
        this.showToast(message);
    }

    /**
     * Each stored field must be non-null; register() ensures this before calling, and otherwise
     * throwNpe throws a NullPointerException. Both passwords are AES-encrypted with the key from a
     * string resource, while the phone, code and invite code are sent as they are.
     */
    public void submitRegisterRequest() {
        RegisterPresenter registerPresenter = this.presenter;
        if (registerPresenter != null) {
            String code = this.smsCode;
            if (code == null) {
                Intrinsics.throwNpe();
            }
            String inviteCode = this.recommendCode;
            if (inviteCode == null) {
                Intrinsics.throwNpe();
            }
            String password = this.passWord;
            if (password == null) {
                Intrinsics.throwNpe();
            }
            String encryptedPassWord = SymCiphers.encryptWithAes(password, getString(R.string.aes_key));
            String passwordConfirm = this.passWordConfirm;
            if (passwordConfirm == null) {
                Intrinsics.throwNpe();
            }
            String encryptedPassWordConfirm = SymCiphers.encryptWithAes(passwordConfirm, getString(R.string.aes_key));
            String phoneNumber = this.phone;
            if (phoneNumber == null) {
                Intrinsics.throwNpe();
            }
            // Argument order matters: SMS code, invite code, encrypted password, encrypted
            // confirmation, a fixed "1", then the phone.
            registerPresenter.register(new RegisterRequest(code, inviteCode, encryptedPassWord, encryptedPassWordConfirm, "1", phoneNumber));
        }

    }

    @Override
    public void onRegisterSuccess(String phoneNumber, String pwd) {
        // A successful registration leads straight to a login with the phone and password the
        // presenter passes back; a successful login arrives in onLoginSuccess.
        this.showToast("注册成功");
        LoginContract.Presenter presenter = this.loginPresenter;
        if (presenter != null) {
            presenter.login(phoneNumber, pwd);
        }

    }

    @Override
    public void showLoading() {
        // Shows the base class loading dialog using its default arguments.
        UenBaseActivity.showLoadingDialog$default(this, null, 1, null);
    }

    @Override
    public void hideLoading() {
        this.dismissLoadingDialog();
    }

    @Override
    public void readIntentExtras() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK; a cancelled or failed result is ignored for every request code.
        if (resultCode != -1) {
            ;
        } else if (requestCode == 0) {
            // Request 0 is the scanner started by openScanner. The scanned text arrives in the
            // result_scan_code extra and replaces the invite code, or clears the field if the
            // intent or extra is missing.
            EditText etRegisterCode = (EditText) this.findViewCached(R.id.etRegisterInviteCode);
            if (etRegisterCode != null) {
                etRegisterCode.setText((CharSequence) (data != null ? data.getStringExtra("result_scan_code") : null));
            }
        } else if (requestCode == 100) {
            // A successful result for request code 100 closes this screen too.
            this.finish();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both password fields are cleared each time the screen becomes visible, including on
        // return from the scanner or the agreement page, so they must be typed again. The other
        // fields are left as they were.
        EditText etRegisterPsw = (EditText) this.findViewCached(R.id.etRegisterPassWord);
        etRegisterPsw.setText((CharSequence) "");
        EditText etRegisterPswConf = (EditText) this.findViewCached(R.id.etRegisterPassWordConfirm);
        etRegisterPswConf.setText((CharSequence) "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so onTick and onFinish do not touch views after the activity is
        // destroyed.
        this.sendCodeTimer.cancel();
    }

    @Override
    public void showPasswordError(String message) {
        this.showToast(message);
    }

    @Override
    public void showToast(String message) {
        // Null messages are dropped without a toast; every toast shown here is short.
        if (message != null) {
            Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            toast.show();
        }

    }

    // Looks up a view by id once and caches it for later calls
    @Override
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = (View) this.viewCache.get(id);
        // A null lookup result is stored too, but it reads back as a miss, so a missing view is
        // searched for again on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Inner class, so it can reach findViewCached on the enclosing activity; it drives the
     * send-code button's label and clickability.
     */
    public final class SendCodeTimer extends CountDownTimer {
        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Button btnSendCode = (Button) findViewCached(R.id.btnSendCode);
            btnSendCode.setText((CharSequence) (millisUntilFinished / 1000 + "秒后重新获取"));
            ((Button) findViewCached(R.id.btnSendCode)).setTextColor(ActivityKt.getColor(RegisterInstitutionActivity.this, R.color.colorAccent));
            btnSendCode = (Button) findViewCached(R.id.btnSendCode);
            btnSendCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            Button btnSendCode = (Button) findViewCached(R.id.btnSendCode);
            btnSendCode.setText((CharSequence) "重新获取");
            ((Button) findViewCached(R.id.btnSendCode)).setTextColor(ActivityKt.getColor(RegisterInstitutionActivity.this, R.color.colorAccent));
            btnSendCode = (Button) findViewCached(R.id.btnSendCode);
            btnSendCode.setClickable(true);
        }
    }

    /**
     * Holds no members; the public constructor that takes a DefaultConstructorMarker delegates to
     * the private one, and the static companion field holds the instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
