/*
 * Lets the user set a first withdrawal password or change an existing one, chosen by the cached
 * user's hasWithdrawPwd flag. Flag "0" hides the current-password row and the forget link. The
 * confirm button checks the trimmed fields and encrypts the passwords with AES. When the flag is
 * "1" it adds the encrypted old password and calls setPayPassword; otherwise it calls
 * setLoginPassword. The forget link opens WithdrawalForgetPwdActivity for a result, and a
 * successful reset there closes this screen too.
 */
package com.talnevel.dgj.ui.account.password;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.talnevel.dgj.R;
import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.entity.request.CommonPasswordRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.service.support.SessionCache;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.util.PatternValidator;
import com.talnevel.dgj.util.crypto.SymCiphers;
import com.talnevel.dgj.util.ext.ViewUtils;
import org.greenrobot.eventbus.EventBus;
import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

public final class WithdrawalPwdActivity extends UenBaseActivity implements View.OnClickListener, PasswordContract2.PasswordView {
    /**
     * The companion declares no members beyond its constructors.
     */
    public static final WithdrawalPwdActivity.Companion Companion = new WithdrawalPwdActivity.Companion((DefaultConstructorMarker) null);
    /**
     * Created in initViews; confirm sends nothing while it is null.
     */
    private PasswordContract2.PasswordPresenter presenter;
    /**
     * Filled from the session cache. Its hasWithdrawPwd flag chooses both the layout set-up and
     * which presenter call confirm makes.
     */
    private UserInfo userInfo;

    /**
     * Reads the user from the session cache, not the intent. A missing response or result leaves
     * userInfo null.
     */
    public void readIntentExtras() {
        CommonResponse bean = SessionCache.INSTANCE.getUserInfo();
        if (bean != null) {
            UserInfo user = (UserInfo) bean.getResult();
            if (user != null) {
                this.userInfo = user;
            }
        }

    }

    public void initViews() {
        UserInfo user = this.userInfo;
        String hasWithdrawPwd;
        if (user != null) {
            hasWithdrawPwd = user.getHasWithdrawPwd();
        } else {
            hasWithdrawPwd = null;
        }

        // The labelled block lets a matched case skip the rest. A null flag, or any value other
        // than "0" or "1", leaves the title and layout as inflated.
        titleSetup:
        {
            if (hasWithdrawPwd != null) {
                // 48 and 49 are the hash codes of "0" and "1"; equals guards against other strings
                // with the same hash.
                switch (hasWithdrawPwd.hashCode()) {
                    case 48:
                        if (hasWithdrawPwd.equals("0")) {
                            // For flag "0" the old-password row and the forget link are hidden.
                            // This matches confirm, which checks the old password only when the
                            // flag is "1".
                            RelativeLayout currentPwdLayout = (RelativeLayout) this.findViewCached(R.id.llCurrentPwd);
                            ViewUtils.hide((View) currentPwdLayout);
                            TextView textView = (TextView) this.findViewCached(R.id.tvForget);
                            ViewUtils.hide((View) textView);
                            textView = (TextView) this.findViewCached(R.id.tvCenter);
                            if (textView != null) {
                                textView.setText((CharSequence) "提现密码");
                            }
                            break titleSetup;
                        }
                        break;
                    case 49:
                        if (hasWithdrawPwd.equals("1")) {
                            TextView title = (TextView) this.findViewCached(R.id.tvCenter);
                            if (title != null) {
                                title.setText((CharSequence) "修改提现密码");
                            }
                            break titleSetup;
                        }
                }
            }
        }

        // The presenter gets this activity as both its view and its base activity.
        this.presenter = (PasswordContract2.PasswordPresenter) (new ModifyPwdPresenter((PasswordContract2.PasswordView) this, (UenBaseActivity) this));
    }

    /**
     * Wires the forget link and the confirm button to onClick, which tells them apart by comparing
     * against the cached views.
     */
    public void initData() {
        TextView forgetView = (TextView) this.findViewCached(R.id.tvForget);
        if (forgetView != null) {
            forgetView.setOnClickListener((View.OnClickListener) this);
        }

        Button confirmButton = (Button) this.findViewCached(R.id.btnConfirmPwd);
        if (confirmButton != null) {
            confirmButton.setOnClickListener((View.OnClickListener) this);
        }

    }

    public void onClick(View v) {
        if (Intrinsics.areEqual(v, this.findViewCached(R.id.tvForget))) {
            // Request code 100 is matched in onActivityResult, so a successful reset on that
            // screen finishes this one too.
            AnkoInternals.internalStartActivityForResult(this, WithdrawalForgetPwdActivity.class, 100, new Pair[0]);
        } else if (Intrinsics.areEqual(v, this.findViewCached(R.id.btnConfirmPwd))) {
            this.confirm();
        }

    }

    /**
     * Checks the fields and then sends. Any failure shows one toast and makes no request.
     */
    private final void confirm() {
        EditText password = (EditText) this.findViewCached(R.id.etOldPwd);
        Editable text = password.getText();
        // Text is trimmed, so surrounding spaces never count toward the 6-character minimum.
        String oldPassword = StringsKt.trim((CharSequence) (text != null ? text.toString() : null)).toString();

        String userPwd;

        // 新密码
        EditText newPassword = (EditText) this.findViewCached(R.id.etNewPwd);
        Editable edNewPassword = newPassword.getText();
        String ctPassword = StringsKt.trim((CharSequence) (edNewPassword != null ? edNewPassword.toString() : null)).toString();
        EditText comPassword = (EditText) this.findViewCached(R.id.etConfirmPwd);
        Editable edComPassword = comPassword.getText();
        String surePassword = StringsKt.trim((CharSequence) (edComPassword != null ? edComPassword.toString() : null)).toString();

        // Old-password checks apply only when the flag is exactly "1". For "0", null or a missing
        // user they are skipped and the old field is ignored.
        boolean hasOldPassword =
                Intrinsics.areEqual(userInfo != null ? userInfo.getHasWithdrawPwd() : null, "1");
        if (hasOldPassword) {
            if (StringsKt.isBlank((CharSequence) oldPassword)) {
                showToast("原密码不能为空");
                return;
            }
            // Only lengths under 6 are rejected, so a 7-character entry passes this check.
            if (oldPassword.length() < 6) {
                showToast("请输入6位数的密码");
                return;
            }
        }

        // The new password is checked in the same order as on the reset screen. It must not be
        // blank, the confirmation must not be blank, it needs at least 6 characters, neither
        // simplicity check may flag it, and it must equal the confirmation.
        if (StringsKt.isBlank((CharSequence) ctPassword)) {
            showToast("新密码不能为空");
        } else if (StringsKt.isBlank((CharSequence) surePassword)) {
            showToast("确认密码不能为空");
        } else if (ctPassword.length() < 6) {
            showToast("请输入6位数的密码");
        } else if (!PatternValidator.INSTANCE.isRepeatedDigits(ctPassword) && !PatternValidator.INSTANCE.isSequentialPassword(ctPassword)) {
            if (!Intrinsics.areEqual(ctPassword, surePassword)) {
                showToast("新密码与确认密码不一致");
            } else {
                String userId;
                if (presenter != null) {
                    if (userInfo != null) {
                        userId = userInfo.getUserId();
                    } else {
                        userId = null;
                    }
                    if (userId == null) {
                        userId = "";
                    }
                    // userPwd holds the phone number here, or an empty string when the user or
                    // number is missing.
                    if (userInfo != null) {
                        userPwd = userInfo.getPhoneNumber();
                    } else {
                        userPwd = null;
                    }
                    if (userPwd == null) {
                        userPwd = "";
                    }

                    String line1 = SymCiphers.encryptWithAes(ctPassword, getString(R.string.aes_key));
                    String line2 = SymCiphers.encryptWithAes(surePassword, getString(R.string.aes_key));
                    // Both trailing fields are null. When the old password is needed, it is added
                    // through setOldWithdrawPwd instead.
                    CommonPasswordRequest req = new CommonPasswordRequest(userId, userPwd, line1, line2, (String) null, (String) null);
                    String withdrawPwdFlag;
                    if (userInfo != null) {
                        withdrawPwdFlag = userInfo.getHasWithdrawPwd();
                    } else {
                        withdrawPwdFlag = null;
                    }
                    // The flag is read again from userInfo. "1" sends the change with the
                    // encrypted old password; any other value sends a first-time set through
                    // setLoginPassword.
                    if (Intrinsics.areEqual(withdrawPwdFlag, "1")) {
                        String line3 = SymCiphers.encryptWithAes(oldPassword, getString(R.string.aes_key));
                        req.setOldWithdrawPwd(line3);
                        if (presenter != null) {
                            presenter.setPayPassword(req);
                        }
                    } else {
                        if (presenter != null) {
                            presenter.setLoginPassword(req);
                        }
                    }
                }
            }
        } else {
            showToast("密码设置过于简单,请重新设置");
        }
    }

    /**
     * Runs after an existing password is changed: shows a toast and closes without posting an
     * event.
     */
    public void onPayPasswordSet() {
        showToast("提现密码修改成功");
        finish();
    }

    /**
     * Runs after a first-time set. It posts CODE_QUERY_PERSONAL_INFORMATION on the default
     * EventBus before closing, so subscribers to that code can react.
     */
    public void onLoginPasswordSet() {
        EventBus eventBus = EventBus.getDefault();
        CommonEvent event = new CommonEvent(EventCode.CODE_QUERY_PERSONAL_INFORMATION, null, null);
        eventBus.post(event);
        showToast("提现密码设置成功");
        finish();
    }

    /**
     * The SMS-code and reset callbacks come from the shared contract and do nothing on this
     * screen.
     */
    public void onSmsCodeSent() {
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, which the reset screen sets on success. Any other request or
        // result code keeps this screen open.
        if (requestCode == 100 && resultCode == -1) {
            this.finish();
        }

    }

    public void showLoading() {
        UenBaseActivity.showLoadingDialog$default(this, null, 1, null);
    }

    public void onPayPasswordReset() {
    }

    public void hideLoading() {
        this.dismissLoadingDialog();
    }

    /**
     * Clears all three password fields whenever the screen becomes visible, including on return
     * from the reset screen.
     */
    protected void onStart() {
        super.onStart();
        ((EditText) this.findViewCached(R.id.etOldPwd)).setText((CharSequence) "");
        ((EditText) this.findViewCached(R.id.etNewPwd)).setText((CharSequence) "");
        ((EditText) this.findViewCached(R.id.etConfirmPwd)).setText((CharSequence) "");
    }

    /**
     * Null messages are skipped rather than passed to Toast.
     */
    public void showToast(String msg) {
        if (msg != null) {
            Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            toast.show();
        }

    }

    /**
     * Looks up each id once with findViewById and keeps it in a map created on first use. Null
     * results are stored but looked up again on every call, since get returns null for them.
     */
    public View findViewCached(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        if ((view = (View) this.viewCache.get(viewId)) == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    protected int getLayoutId() {
        return R.layout.account_activity_withdrawal_pwd;
    }

    /**
     * Keyed by the boxed view id; created on first use by findViewCached.
     */
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
