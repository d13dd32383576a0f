/*
 * Walks from the details menu of the third high-quality merchant to its activity screen, then to
 * the bound-machine list and one machine's bind history. Every value checked comes from
 * merchants.json. tap waits for each new screen's loading dialog to close, and rows waits for the
 * expected row count. As a result, each assertion reads views only after the server's answers have
 * been drawn.
 */
package com.talnevel.dgj.merchant;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnevel.dgj.R;

import org.junit.Test;

public class MachinesTest extends MerchantTestCase {
    @Test
    public void activityDetailsThenBindHistory() throws Exception {
        // details(2) takes index 2 of the pinyin-ordered list, so the third merchant.
        Activity activity = tap(details(2), R.id.tvActivityDetails);
        waitText(activity, R.id.tvSumAmount, "1,234.50");
        // The first child of llStandardLabel is the first stage row, and its status text sits
        // inside it.
        ViewGroup stage = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.llStandardLabel)).getChildAt(0);
        assertEquals("已达标", ((TextView) stage.findViewById(R.id.tvTargetStatus)).getText().toString());
        Activity bound = tap(activity, R.id.tvRight);
        // Exactly one bound machine is expected, so the history opens from child 0.
        RecyclerView machines = rows(bound, R.id.rvBindRecord, 1, R.id.tvDevNo);
        assertEquals("机具号：D001", row(machines, 0, R.id.tvDevNo));
        machines.getChildAt(0).performClick();
        Activity history = next(bound);
        // The history shows two records: row 1 carries the unbind time and row 0 the first-stage
        // state.
        RecyclerView binds = rows(history, R.id.rvBoundRecord, 2, R.id.tvUnBindTime);
        assertEquals("被解绑时间：2023-12-31", row(binds, 1, R.id.tvUnBindTime));
        assertEquals("首次达标", row(binds, 0, R.id.tvState));
    }
}
