/*
 * Adds a salesperson and checks the verification code countdown. The code button counts down from
 * 60s and stays disabled, survives a pause and resume, and offers a retry after 61 simulated
 * seconds. Then, with the agreement ticked, adding leads to an empty My Sales list whose search
 * opens the salesperson details screen.
 */
package com.talnevel.dgj.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowInstrumentation.getInstrumentation;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;

import com.talnevel.dgj.R;

import java.time.Duration;

import org.junit.Test;

public class SalesTeamTest extends TeamTestCase {
    @Test
    public void addSalesThenMySalesThenDetails() throws Exception {
        Activity sales = fromHome("销售团队");
        click(sales, R.id.btnAddSales);
        Activity add = next(sales);
        waitText(add, R.id.tvCenter, "添加销售");
        click(add, R.id.tvVerificationCode);
        // The countdown's first label is 60s, shown right after the tap.
        waitUntil(() -> text(add, R.id.tvVerificationCode).equals("60s"));
        assertFalse(add.findViewById(R.id.tvVerificationCode).isClickable());
        // leaving the screen a moment neither stops nor skips the countdown
        getInstrumentation().callActivityOnPause(add);
        getInstrumentation().callActivityOnResume(add);
        assertFalse(add.findViewById(R.id.tvVerificationCode).isClickable());
        // Advancing the main looper clock by 61 seconds runs past the 60-second countdown, so the
        // button text resets.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", text(add, R.id.tvVerificationCode));
        ((CheckBox) add.findViewById(R.id.cbRegistrationAgreement)).setChecked(true);
        click(add, R.id.btnAdd);

        Activity mine = next(add);
        waitText(mine, R.id.tvCenter, "我的销售");
        // The list is empty, and search still opens the details screen.
        assertEquals(0, ((ListView) mine.findViewById(R.id.msListView)).getCount());
        click(mine, R.id.tvSearch);
        assertEquals("销售员详情", text(next(mine), R.id.tvCenter));
    }
}
