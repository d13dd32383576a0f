/*
 * Covers the password flows with the account data: changing the withdrawal password, resetting the
 * login password by SMS from the login screen, changing it from Settings, and the pay-password
 * form's checks. Each server-side change is checked in the first record of the server's users
 * collection. The login changes are also proven by logging in again with the new password.
 */
package com.talnevel.dgj.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowInstrumentation.getInstrumentation;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talnevel.dgj.AppTestCase;
import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.account.login.LoginActivity;
import com.talnevel.dgj.ui.account.password.SetPayPasswordActivity;
import com.talnevel.dgj.ui.account.password.WithdrawalPwdActivity;
import com.talnevel.dgj.ui.account.settings.SettingsActivity;
import com.talnevel.dgj.ui.main.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PasswordTest extends AppTestCase {
    /**
     * Sets text straight into an EditText without key events; the card test uses it as well.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Record i of the server's "users" collection, where the server keeps the changed password
     * fields.
     */
    private JsonObject user(int i) {
        return server.records("users").getAsJsonArray().get(i).getAsJsonObject();
    }

    @Test
    public void withdrawalPasswordIsChanged() throws Exception {
        data("account.json");
        signIn();
        WithdrawalPwdActivity screen = open(WithdrawalPwdActivity.class);
        waitText(screen, R.id.tvCenter, "修改提现密码");
        type(screen, R.id.etOldPwd, "123456");
        type(screen, R.id.etNewPwd, "147258");
        type(screen, R.id.etConfirmPwd, "147259");
        screen.findViewById(R.id.btnConfirmPwd).performClick();
        waitToast("新密码与确认密码不一致");
        type(screen, R.id.etConfirmPwd, "147258");
        screen.findViewById(R.id.btnConfirmPwd).performClick();
        waitToast("提现密码修改成功");
        // The stored field is compared with the fixed string the server holds for the new password
        // "147258".
        assertEquals("ARPh7DlZRE7bpnbqFNjK2w==", user(0).get("withdrawPwd").getAsString());
    }

    @Test
    public void loginPasswordIsResetBySmsFromTheLoginScreen() throws Exception {
        data("account.json");
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.tvForgetPwd).performClick();
        Activity forget = next(login);
        type(forget, R.id.etPhone, PHONE);
        forget.findViewById(R.id.btnSendCode).performClick();
        waitToast("验证码发送成功");
        // reading the SMS elsewhere pauses the screen; the countdown still ends
        getInstrumentation().callActivityOnPause(forget);
        getInstrumentation().callActivityOnResume(forget);
        // Advancing the looper's clock 61 seconds runs the whole countdown without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", text(forget, R.id.btnSendCode));
        type(forget, R.id.etCode, "123456");
        type(forget, R.id.etPwd, "abc123");
        type(forget, R.id.etPwdConfirm, "abc124");
        forget.findViewById(R.id.btnComplete).performClick();
        waitToast("登录密码和确认密码不一致");
        type(forget, R.id.etPwdConfirm, "abc123");
        forget.findViewById(R.id.btnComplete).performClick();
        waitToast("恭喜您，修改密码成功!");
        assertEquals("qazWJILPnQuWKXiP54OXbm==", user(0).get("password").getAsString());
        // This overload opens a fresh login screen, so success shows that the server accepts the
        // new password.
        assertTrue(login(PHONE, "abc123") instanceof MainActivity);
    }

    @Test
    public void loginPasswordIsModifiedFromSettings() throws Exception {
        data("account.json");
        signIn();
        SettingsActivity settings = open(SettingsActivity.class);
        settings.findViewById(R.id.tvModifyLoginPwd).performClick();
        Activity modify = next(settings);
        modify.findViewById(R.id.btnConfirm).performClick();
        waitToast("请将密码填写完整");
        type(modify, R.id.etOldPwd, PASSWORD);
        type(modify, R.id.etNewPwd, "abc456");
        type(modify, R.id.etConfirmPwd, "abc456");
        modify.findViewById(R.id.btnConfirm).performClick();
        waitToast("登录密码修改成功");
        assertEquals("XgeLEyiabMtsalte+K2AvQ==", user(0).get("password").getAsString());
        // logout goes through Settings' exit button and returns the login screen, on which the new
        // password is then entered.
        assertTrue(login(logout(), PHONE, "abc456") instanceof MainActivity);
    }

    @Test
    public void payPasswordFormChecks() throws Exception {
        // No data load or sign-in precedes these checks, and each toast is read at once rather
        // than waited for, so the refusals come from the screen itself.
        SetPayPasswordActivity screen = open(SetPayPasswordActivity.class);
        screen.findViewById(R.id.btnConfirm).performClick();
        assertEquals("当前密码不能为空", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.etCurrentPwd, "123456");
        // A five-digit new password fails the six-digit check even when both fields match.
        type(screen, R.id.etNewPwd, "12345");
        type(screen, R.id.etConfirmPwd, "12345");
        screen.findViewById(R.id.btnConfirm).performClick();
        assertEquals("请输入6位新密码", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.tvForgetPwd).performClick();
        // Only the simple class name after the last dot is compared, so the started screen's
        // package does not matter.
        assertEquals("ForgetPayPwdActivity", shadowOf(screen).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }
}
