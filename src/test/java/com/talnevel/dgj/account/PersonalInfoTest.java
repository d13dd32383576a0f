/*
 * Signs in, opens the personal-info screen and checks that phone, name and ID number show masked
 * and that the copy control puts INV001 on the clipboard. It then changes the email, which is
 * refused while malformed and accepted once valid.
 */
package com.talnevel.dgj.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.talnevel.dgj.AppTestCase;
import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.account.info.PersonalInfoActivity;

import org.junit.Test;

public class PersonalInfoTest extends AppTestCase {
    @Test
    public void profileIsMaskedAndTheEmailChanges() throws Exception {
        data("account.json");
        signIn();
        PersonalInfoActivity info = open(PersonalInfoActivity.class);
        waitText(info, R.id.tvUserName, "示例机构");
        waitText(info, R.id.tvAccountType, "企业");
        waitText(info, R.id.tvMobilePhone, "138****0000");
        waitText(info, R.id.tvName, "*三");
        waitText(info, R.id.tvIdentityNo, "110101********0000");
        waitText(info, R.id.tvEmail, "old@example.com");
        info.findViewById(R.id.tvCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("INV001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        info.findViewById(R.id.tvEmail).performClick();
        Activity change = next(info);
        // new@example has nothing after a dot in the domain, so this confirm must stop at the
        // format toast and leave the screen open.
        PasswordTest.type(change, R.id.etNewEmail, "new@example");
        change.findViewById(R.id.btnConfirm).performClick();
        waitToast("邮箱地址格式错误");
        PasswordTest.type(change, R.id.etNewEmail, "new@example.com");
        change.findViewById(R.id.btnConfirm).performClick();
        // The change screen finishing signals success, and the info screen's email is polled
        // because it updates after that.
        waitUntil(change::isFinishing);
        waitUntil(() -> "new@example.com".equals(text(info, R.id.tvEmail)));
    }
}
