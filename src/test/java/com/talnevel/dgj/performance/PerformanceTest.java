/*
 * Opens the team performance list for ORG001 with performanceType 0. From one org's totals it
 * reaches the terminal-binding days, turnover and performance detail screens, checking values from
 * performance.json. It ends by switching the detail filter to month and back to day, then
 * confirming, which must close the popup.
 */
package com.talnevel.dgj.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talnevel.dgj.AppTestCase;
import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.performance.PerformanceTotalActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 2: the team's performance list, one org's totals and the screens its rows open. */
public class PerformanceTest extends AppTestCase {
    @Test
    public void teamPerformanceThenOrgDetailAndItsBreakdowns() throws Exception {
        data("performance.json");
        login();
        // as the performance tab's team overview starts it
        Activity total = open(PerformanceTotalActivity.class, new Intent(RuntimeEnvironment.getApplication(), PerformanceTotalActivity.class)
                .putExtra("performanceType", 0).putExtra("orgId", "ORG001"));
        // Two orgs are listed: row 0 carries 1200.00 and row 1 is the second org.
        waitUntil(() -> count(total, R.id.rvPerformanceTotal) == 2);
        assertEquals("安徽机构", row(total, R.id.rvPerformanceTotal, 1, R.id.tvPerformanceName));
        assertEquals("1200.00", row(total, R.id.rvPerformanceTotal, 0, R.id.tvPerformanceTradeAmount));

        // Tapping row 0 opens that org's screen, titled with its name followed by the performance
        // suffix.
        item(total, R.id.rvPerformanceTotal, 0, R.id.tvPerformanceName).performClick();
        Activity org = next(total);
        waitText(org, R.id.tvCenter, "北京机构业绩");
        // 30 terminals and 1200.00 turnover are waited for together, since they may arrive
        // separately.
        waitUntil(() -> "30".equals(text(org, R.id.tvOrgTotalTerminalSum)) && "1200.00".equals(text(org, R.id.tvTotalTurnoverSum)));

        org.findViewById(R.id.rlPerformanceOrgDetailTerminal).performClick();
        Activity days = next(org);
        // The days screen totals 30 bindings; row 0 shows a +7 change and row 1 its date.
        waitText(days, R.id.tvDetailAmount, "总绑定次数：30");
        assertEquals("+7", row(days, R.id.rvPerformanceTotal, 0, R.id.tvTotalDetailSum));
        assertEquals("2024-05-01", row(days, R.id.rvPerformanceTotal, 1, R.id.tvTotalDetailDate));

        org.findViewById(R.id.rlTurnover).performClick();
        Activity turnover = next(org);
        // The turnover row is asserted at once, while the org name is waited for because it
        // arrives later.
        assertEquals("100.00", row(turnover, R.id.rvPerformanceTotal, 0, R.id.tvItemShuaCardT0));
        waitUntil(() -> "北京机构".equals(text(turnover, R.id.tvDetailOrgName)));

        // tvRight on the org screen opens the detail, which shows an income total of 36.00 and a
        // reach total of 9.
        org.findViewById(R.id.tvRight).performClick();
        Activity detail = next(org);
        waitUntil(() -> "36.00".equals(text(detail, R.id.tvPerformanceDetailTradeIncomeTotal)));
        waitText(detail, R.id.tvPerformanceDetailReachTotal, "9");

        // by month, then back to by day: the day range is yesterday's again, which confirm accepts
        detail.findViewById(R.id.tvRight).performClick();
        View filter = popup();
        filter.findViewById(R.id.rbTypeMonth).performClick();
        filter.findViewById(R.id.rbTypeDay).performClick();
        filter.findViewById(R.id.tvConfirm).performClick();
        // A closed popup shows that the restored day range passed the confirm check.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
