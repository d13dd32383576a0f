/*
 * Covers two entries of the query home screen. The trade query refuses a search and a refresh with
 * no terminal number and lists one trade for SN0001. The deposit bonus list starts by day and
 * switches to months from the title's right control.
 */
package com.talnevel.dgj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.business.home.query.ComprehensiveQueryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 3: the trade query by terminal, and the deposit rewards by day and by month. */
public class ComprehensiveQueryTest extends HomeTestCase {
    @Test
    public void tradesOfTheEnteredTerminalAreListed() {
        login();
        Activity home = open(ComprehensiveQueryActivity.class);
        home.findViewById(R.id.ivQueryTrade).performClick();
        Activity query = next(home);
        waitText(query, R.id.tvCenter, "交易查询");
        // With no terminal number the search only toasts. isRefreshing being false straight after
        // autoRefresh shows the refresh was not left running either.
        query.findViewById(R.id.tvQuerySearch).performClick();
        assertEquals("请先填写机具号", ShadowToast.getTextOfLatestToast());
        SmartRefreshLayout refresh = query.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        assertFalse(refresh.isRefreshing());

        ((EditText) query.findViewById(R.id.etTerminalNo)).setText("SN0001");
        query.findViewById(R.id.tvQuerySearch).performClick();
        assertEquals("刷卡T0", row(query, R.id.rcvQueryDetail, 0, R.id.tvQueryTypeName));
        assertEquals("100.00", row(query, R.id.rcvQueryDetail, 0, R.id.tvQueryAmount));
        // Exactly one row for SN0001 is expected.
        assertEquals(1, count(query, R.id.rcvQueryDetail));
    }

    @Test
    public void depositRewardsByDayThenByMonth() {
        login();
        Activity home = open(ComprehensiveQueryActivity.class);
        home.findViewById(R.id.ivDepositBonus).performClick();
        Activity bonus = next(home);
        assertEquals("2024-05-02", row(bonus, R.id.rvDepositBonus, 0, R.id.tvSumAmount));
        assertEquals("+60.00", row(bonus, R.id.rvDepositBonus, 0, R.id.tvStyle));
        bonus.findViewById(R.id.tvRight).performClick();
        // Day rows label tvSumAmount as yyyy-MM-dd and month rows as yyyy-MM, so the switch is
        // awaited through the first row's label before its amount is read.
        waitUntil(() -> row(bonus, R.id.rvDepositBonus, 0, R.id.tvSumAmount).equals("2024-05"));
        assertEquals("+90.00", row(bonus, R.id.rvDepositBonus, 0, R.id.tvStyle));
    }
}
