package com.talnevel.dgj.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ListView;

import com.talnevel.dgj.R;

import org.junit.Test;

public class SalesTeamTest extends TeamTestCase {
    @Test
    public void addSalesThenMySalesThenDetails() throws Exception {
        Activity sales = fromHome("销售团队");
        click(sales, R.id.btnAddSales);
        Activity add = next(sales);
        waitText(add, R.id.tvCenter, "添加销售");
        click(add, R.id.tvVerificationCode);
        waitUntil(() -> text(add, R.id.tvVerificationCode).equals("60s"));
        assertFalse(add.findViewById(R.id.tvVerificationCode).isClickable());
        ((CheckBox) add.findViewById(R.id.cbRegistrationAgreement)).setChecked(true);
        click(add, R.id.btnAdd);

        Activity mine = next(add);
        waitText(mine, R.id.tvCenter, "我的销售");
        assertEquals(0, ((ListView) mine.findViewById(R.id.msListView)).getCount());
        click(mine, R.id.tvSearch);
        assertEquals("销售员详情", text(next(mine), R.id.tvCenter));
    }
}
