/*
 * Calls start(), then opens the branch picker for parent bank P01 with 海淀区 as the county. It
 * checks the single listed branch and then, after the row is chosen, the name, code and back
 * number in the picker's result intent.
 */
package com.talnevel.dgj.terminal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.business.money.register.ChooseBankBranchNewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 6: the branches of the bank in the county (its 区 dropped); the chosen one goes back to the caller. */
public class BankBranchTest extends TerminalTestCase {
    @Test
    public void branchesOfTheCountyAreListedAndTheChosenOneReturned() throws Exception {
        start();
        ChooseBankBranchNewActivity branches = open(ChooseBankBranchNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseBankBranchNewActivity.class)
                        .putExtra("parentBankNo", "P01").putExtra("county_name", "海淀区"));
        // Exactly one branch is expected for this bank and county.
        RecyclerView list = rows(branches, R.id.rvBankBranch, 1);
        assertEquals("工行海淀支行", ((TextView) list.getChildAt(0).findViewById(R.id.tvBankBranchName)).getText().toString());
        click(list, 0, 0);
        // The chosen branch's fields come back as extras: C1 is the code and N1 the back number.
        Intent result = shadowOf(branches).getResultIntent();
        assertEquals("工行海淀支行", result.getStringExtra("branch_name"));
        assertEquals("C1", result.getStringExtra("branch_code"));
        assertEquals("N1", result.getStringExtra("branch_back_no"));
    }
}
