/*
 * Checks fee changes against the range the screen loads, shown for T0 as [0.50%~0.60%]. A submit
 * with no terminals chosen is refused by a toast. Terminals are then picked in
 * TerminalSelectActivity and handed back with back, and only a T0 fee inside the range lets the
 * screen finish. The second test opens one terminal's fee screen by serial and type name and waits
 * for its three rates.
 */
package com.talnevel.dgj.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.business.money.terminal.rate.ModifyTerminalRateActivity;
import com.talnevel.dgj.ui.business.money.terminal.rate.TerminalRateInfoActivity;
import com.talnevel.dgj.ui.business.money.terminal.transfer.TerminalSelectActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 3: fees changed within the org's limits (outside them refused); one terminal's fees. */
public class TerminalRateTest extends TerminalTestCase {
    @Test
    public void feesOutsideTheLimitsAreRefusedAndWithinThemSent() throws Exception {
        start();
        ModifyTerminalRateActivity rate = open(ModifyTerminalRateActivity.class);
        waitUntil(() -> "[0.50%~0.60%]".equals(text(rate, R.id.tvRangeT0)));
        waitText(rate, R.id.etT1Debit, "0.55");
        rate.findViewById(R.id.tvRight).performClick();
        // This click comes before any terminal is chosen, so it only raises this toast.
        assertEquals("\u8bf7\u9009\u62e9\u8981\u4fee\u6539\u7684\u673a\u5177", ShadowToast.getTextOfLatestToast());

        rate.findViewById(R.id.tvSelectTerminal).performClick();
        TerminalSelectActivity select = (TerminalSelectActivity) next(rate);
        rows(select, R.id.tRecyclerView, 2);
        select.findViewById(R.id.tvCheckAll).performClick();
        select.findViewById(R.id.btnConfirm).performClick();
        // The picker is its own activity; back delivers its result to the rate screen, which then
        // shows the first serial followed by an ellipsis.
        back(rate, select);
        waitText(rate, R.id.tvSelectTerminal, "SN001...");

        ((EditText) rate.findViewById(R.id.etT0Rate)).setText("0.70");
        rate.findViewById(R.id.tvRight).performClick();
        assertEquals("", ShadowToast.getTextOfLatestToast());
        // 0.70 is above the 0.60 upper bound, so this submit does not finish the screen.
        assertFalse(rate.isFinishing());
        ((EditText) rate.findViewById(R.id.etT0Rate)).setText("0.52");
        rate.findViewById(R.id.tvRight).performClick();
        waitUntil(rate::isFinishing);
        // Index 1 is the second chosen terminal; it is sent with the edited T0 fee of 0.52 and a
        // T1 credit fee of 0.60.
        JsonObject sn2 = server.records("device/treatmentDeviceList").getAsJsonArray().get(1).getAsJsonObject();
        assertEquals("0.52", sn2.get("t0_creditCardFee").getAsString());
        assertEquals("0.60", sn2.get("t1_creditCardFee").getAsString());
    }

    @Test
    public void oneTerminalsFeesAreShown() throws Exception {
        start();
        TerminalRateInfoActivity info = open(TerminalRateInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TerminalRateInfoActivity.class).putExtra("terminal_no", "SN001").putExtra("terminal_type_name", "传统POS"));
        waitUntil(() -> "0.55%".equals(text(info, R.id.tvT0Rate)));
        waitText(info, R.id.tvT1DebitRate, "0.52%");
        waitText(info, R.id.tvT1CreditRate, "0.58%");
    }
}
