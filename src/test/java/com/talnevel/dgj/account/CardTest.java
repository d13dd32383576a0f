/*
 * Walks the settlement card screen with the account data. It waits for the masked card number and
 * the bank name, then confirms the change dialog. On the change screen it checks that a typed card
 * number leads to a bank lookup, that finishing without a region is refused, and that a different
 * number clears the bank name.
 */
package com.talnevel.dgj.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

import com.talnevel.dgj.AppTestCase;
import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.account.card.MyAccountCardActivity;

import org.junit.Test;

public class CardTest extends AppTestCase {
    @Test
    public void settlementCardIsShownAndItsChangeLooksUpTheBank() throws Exception {
        data("account.json");
        signIn();
        MyAccountCardActivity card = open(MyAccountCardActivity.class);
        waitUntil(() -> "**** 1234".equals(text(card, R.id.tvCardNum)));
        waitText(card, R.id.tvBankName, "示例银行");
        card.findViewById(R.id.btnChangeAccountCard).performClick();
        // The confirm dialog is a fragment committed on the main looper, so the looper is idled
        // before the dialog is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) card.getSupportFragmentManager().findFragmentByTag("jumpUpChooseAddBankCard");
        confirm.getView().findViewById(R.id.btn_confirm).performClick();
        Activity change = next(card);
        waitText(change, R.id.etCardOpenName, "张三");
        PasswordTest.type(change, R.id.etCardNumber, "6225880000000000");
        change.findViewById(R.id.tvBankName).performClick();
        waitUntil(() -> "招商银行".equals(text(change, R.id.tvBankName)));
        change.findViewById(R.id.btnFinish).performClick();
        waitToast("请选择开户地区！");
        PasswordTest.type(change, R.id.etCardNumber, "6225880000000001");
        assertEquals("", text(change, R.id.tvBankName));
    }
}
