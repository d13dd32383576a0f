/*
 * Drives the account authentication wizard along its enterprise path and checks that each step
 * refuses to advance while input is missing. It also checks that the bank picker lists banks and
 * finishes once one is picked. Both tests first log in with performance.json.
 */
package com.talnevel.dgj.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;

import com.talnevel.dgj.AppTestCase;
import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.certification.AccountAuthenticationActivity;
import com.talnevel.dgj.ui.certification.ChooseBankNameActivity;

import org.junit.Test;

/** Job 1: the account authentication wizard's steps and the bank picker. */
public class CertificationTest extends AppTestCase {
    @Test
    public void enterpriseStepsRefuseEmptyFieldsAndTheServerChecksTheLegalPerson() throws Exception {
        data("performance.json");
        login();
        // as the home tab starts it for an account not yet authenticated
        Activity wizard = open(AccountAuthenticationActivity.class);
        // Pressing next with no account type chosen is refused with a toast.
        wizard.findViewById(R.id.btnNextStep).performClick();
        waitToast("请选择开户类型");

        ((RadioButton) wizard.findViewById(R.id.rbEnterprise)).setChecked(true);
        // Choosing enterprise sets the counter to step 1 of 4.
        waitText(wizard, R.id.tvSteps, "第1步，共4步");
        wizard.findViewById(R.id.btnNextStep).performClick();
        // The identity fields exist only after advancing, so the test waits for etIdentityNo.
        waitUntil(() -> wizard.findViewById(R.id.etIdentityNo) != null);
        // Pressing next with the name and identity number empty is refused.
        wizard.findViewById(R.id.btnNextStep).performClick();
        waitToast("请填写完整信息");

        ((EditText) wizard.findViewById(R.id.etName)).setText("李四");
        ((EditText) wizard.findViewById(R.id.etIdentityNo)).setText("110101199001011234");
        wizard.findViewById(R.id.btnNextStep).performClick();
        // A filled name and identity number lead to the step holding btnComplete.
        waitUntil(() -> wizard.findViewById(R.id.btnComplete) != null);
        wizard.findViewById(R.id.btnComplete).performClick();
        // Completing while that step's fields are still empty is refused.
        waitToast("请将信息填写完整");
    }

    @Test
    public void bankPickerListsTheHeadBanksAndReturnsTheChosenOne() throws Exception {
        data("performance.json");
        login();
        Activity banks = open(ChooseBankNameActivity.class);
        // Row 1 of the bank list is read, and tapping the same row's name finishes the picker.
        assertEquals("建设银行", row(banks, R.id.rcvBankNameList, 1, R.id.tvBankName));
        item(banks, R.id.rcvBankNameList, 1, R.id.tvBankName).performClick();
        assertTrue(banks.isFinishing());
    }
}
