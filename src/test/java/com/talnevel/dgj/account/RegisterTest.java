/*
 * Walks registration from the login screen. An empty form is refused, the phone gets a code, the
 * invite code comes back from the scanner, and a complete form with the protocol ticked lands on
 * the main screen. The test then checks that the server holds the new user, that the typed
 * password was stored, and that the new credentials log in again after logout.
 */
package com.talnevel.dgj.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.JsonElement;
import com.talnevel.dgj.AppTestCase;
import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.account.login.LoginActivity;
import com.talnevel.dgj.ui.main.MainActivity;
import com.talnevel.dgj.util.PhoneStorage;
import com.talnevel.zxing.client.android.DefaultCaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterTest extends AppTestCase {
    @Test
    public void registerWithAScannedInviteCodeThenLandOnMain() throws Exception {
        data("account.json");
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.tvRegister).performClick();
        Activity register = next(login);
        register.findViewById(R.id.btnInstitutionRegister).performClick();
        waitToast("请将信息填写完整");
        PasswordTest.type(register, R.id.etRegisterPhone, "13700000000");
        register.findViewById(R.id.btnSendCode).performClick();
        waitToast("验证码发送成功");
        // Robolectric only records the scanner start. The test builds DefaultCaptureActivity from
        // that intent plus a result_scan_code extra and hands its result code and intent back to
        // the register screen, as a returning scanner would.
        register.findViewById(R.id.ivInviteCodeScan).performClick();
        Intent scan = shadowOf(register).getNextStartedActivity();
        Activity scanner = Robolectric.buildActivity(DefaultCaptureActivity.class, new Intent(scan).putExtra("result_scan_code", "INV001")).create().get();
        shadowOf(register).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        waitText(register, R.id.etRegisterInviteCode, "INV001");
        PasswordTest.type(register, R.id.etRegisterSmsCode, "123456");
        PasswordTest.type(register, R.id.etRegisterPassWord, "abc123");
        PasswordTest.type(register, R.id.etRegisterPassWordConfirm, "abc123");
        ((CheckBox) register.findViewById(R.id.cbProtocolAgree)).setChecked(true);
        register.findViewById(R.id.btnInstitutionRegister).performClick();
        assertTrue(next(register) instanceof MainActivity);
        // added ORs the match over every stored user, so the new user's position in the records
        // does not matter.
        boolean added = false;
        for (JsonElement user : server.records("users").getAsJsonArray())
            added |= user.getAsJsonObject().get("phoneNumber").getAsString().equals("13700000000");
        assertTrue(added);
        // the typed password is kept for the gesture login, which encrypts it itself
        assertEquals("abc123", PhoneStorage.getAccountPwd(register));
        // Logging out and back in must reach MainActivity again, so the server accepts the new
        // credentials and not only local storage.
        assertTrue(login(logout(), "13700000000", "abc123") instanceof MainActivity);
    }
}
