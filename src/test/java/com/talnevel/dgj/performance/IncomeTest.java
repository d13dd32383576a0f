/*
 * Checks the activity income screen: the total and the per-period rows built from the cashback
 * records in performance.json, and one period's detail with per-shop amounts. The second test
 * appends a record before login, so the list shows a third period. It then picks that day as both
 * the start and the end of the filter and expects only the added record back.
 */
package com.talnevel.dgj.performance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonParser;
import com.talnevel.dgj.AppTestCase;
import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.main.service.income.ActivityIncomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 3: the session org's cashback total and income by period, then one period's shops. */
public class IncomeTest extends AppTestCase {
    @Test
    public void incomeByPeriodThenItsDetail() throws Exception {
        data("performance.json");
        login();
        // the service tab starts it with no extras
        Activity income = open(ActivityIncomeActivity.class);
        // The total 350.00 is the two periods added up, 200.00 + 150.00. The total and the rows
        // may arrive separately, so the test waits for both.
        waitUntil(() -> "350.00".equals(text(income, R.id.tvIncomeAmount)) && count(income, R.id.rcvActivityIncome) == 2);
        waitText(income, R.id.tvOrgName, "示例机构");
        // The period label joins the month and the suffix with two spaces.
        assertEquals("2024-05  收益", row(income, R.id.rcvActivityIncome, 0, R.id.tvIncomeDate));
        assertEquals("150.00", row(income, R.id.rcvActivityIncome, 1, R.id.tvIncomeAmount));

        // Tapping the first period (2024-05) opens its shop detail.
        item(income, R.id.rcvActivityIncome, 0, R.id.tvIncomeDate).performClick();
        Activity detail = next(income);
        waitUntil(() -> count(detail, R.id.rcvActivityIncomeDetail) == 2);
        // The detail total 200.00 matches that period's amount; the second shop contributes 80.00.
        waitText(detail, R.id.tvIncomeDetailAmount, "200.00");
        assertEquals("二号商户", row(detail, R.id.rcvActivityIncomeDetail, 1, R.id.tvIncomeShopName));
        assertEquals("80.00", row(detail, R.id.rcvActivityIncomeDetail, 1, R.id.tvIncomeAmount));
    }

    @Test
    public void aDayPickedInTheFilterIsAskedForAsThatDay() throws Exception {
        data("performance.json");
        // The record is added to the server's data for this endpoint before login, so the first
        // load already holds three periods.
        server.records("cashback/selectCashbackAmountbyTime").getAsJsonArray().add(JsonParser.parseString(
                "{\"orgId\": \"ORG001\", \"statisticsTime\": \"2024-05-20\", \"statisticsTimeDay\": \"2024-05-20\", \"cashbackAmountTotal\": \"20.00\"}"));
        login();
        Activity income = open(ActivityIncomeActivity.class);
        waitUntil(() -> count(income, R.id.rcvActivityIncome) == 3);
        income.findViewById(R.id.tvRight).performClick();
        View filter = popup();
        for (int field : new int[] {R.id.tvStartTime, R.id.tvEndTime}) {
            filter.findViewById(field).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePicker months count from zero, so 4 is May: 2024-05-20, the added record's day.
            picker.updateDate(2024, 4, 20);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the main looper lets the picked date reach its field before the next field is
            // opened.
            shadowOf(Looper.getMainLooper()).idle();
        }
        filter.findViewById(R.id.tvConfirm).performClick();
        // Only the added day's record falls in the range, with its 20.00 amount.
        waitUntil(() -> count(income, R.id.rcvActivityIncome) == 1);
        assertEquals("20.00", row(income, R.id.rcvActivityIncome, 0, R.id.tvIncomeAmount));
    }
}
