package com.talnevel.dgj.performance;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.talnevel.dgj.AppTestCase;
import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.main.service.income.ActivityIncomeActivity;

import org.junit.Test;

/** Job 3: the session org's cashback total and income by period, then one period's shops. */
public class IncomeTest extends AppTestCase {
    @Test
    public void incomeByPeriodThenItsDetail() throws Exception {
        data("performance.json");
        login();
        // the service tab starts it with no extras
        Activity income = open(ActivityIncomeActivity.class);
        waitUntil(() -> "350.00".equals(text(income, R.id.tvIncomeAmount)) && count(income, R.id.rcvActivityIncome) == 2);
        waitText(income, R.id.tvOrgName, "示例机构");
        assertEquals("2024-05  收益", row(income, R.id.rcvActivityIncome, 0, R.id.tvIncomeDate));
        assertEquals("150.00", row(income, R.id.rcvActivityIncome, 1, R.id.tvIncomeAmount));

        item(income, R.id.rcvActivityIncome, 0, R.id.tvIncomeDate).performClick();
        Activity detail = next(income);
        waitUntil(() -> count(detail, R.id.rcvActivityIncomeDetail) == 2);
        waitText(detail, R.id.tvIncomeDetailAmount, "200.00");
        assertEquals("二号商户", row(detail, R.id.rcvActivityIncomeDetail, 1, R.id.tvIncomeShopName));
        assertEquals("80.00", row(detail, R.id.rcvActivityIncomeDetail, 1, R.id.tvIncomeAmount));
    }
}
