/*
 * Walks one transfer order. A submit with nothing chosen is refused; then the agent is picked in
 * TransfersObjectActivity and the terminals in TerminalSelectActivity, each result handed back
 * with back. The final submit finishes the screen. Afterwards every recorded terminal carries the
 * agent's org ORG002, and the picker opened for ORG002 lists three terminals.
 */
package com.talnevel.dgj.terminal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.business.money.terminal.transfer.TerminalSelectActivity;
import com.talnevel.dgj.ui.business.money.terminal.transfer.TransferTerminalActivity;
import com.talnevel.dgj.ui.business.money.terminal.transfer.TransfersObjectActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 1: choose the agent and the terminals, submit; the terminals move to the agent's org. */
public class TransferTerminalTest extends TerminalTestCase {
    @Test
    public void transferMovesTheChosenTerminalsToTheAgent() throws Exception {
        start();
        TransferTerminalActivity order = open(TransferTerminalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TransferTerminalActivity.class).putExtra("transfer_type", 1));
        // Nothing has been chosen yet, so the submit only raises this toast.
        order.findViewById(R.id.btnConfirmTransfers).performClick();
        assertEquals("未选择调拨机具", ShadowToast.getTextOfLatestToast());

        order.findViewById(R.id.rlSelectObject).performClick();
        TransfersObjectActivity agents = (TransfersObjectActivity) next(order);
        click(rows(agents, R.id.rcvAgents, 1), 0, R.id.llItemContent);
        back(order, agents);
        waitText(order, R.id.tvSelectAgent, "乙代理");

        order.findViewById(R.id.rlSelectTerminal).performClick();
        TerminalSelectActivity select = (TerminalSelectActivity) next(order);
        rows(select, R.id.tRecyclerView, 2);
        select.findViewById(R.id.tvCheckAll).performClick();
        // Check-all ticks both listed terminals, giving a count of 2.
        waitText(select, R.id.tvTerminalCheckedNumByFree, "2");
        select.findViewById(R.id.btnConfirm).performClick();
        back(order, select);
        waitText(order, R.id.tvTransfersNum, "(2)");
        waitText(order, R.id.tvSelectTerminal, "SN001...");

        order.findViewById(R.id.btnConfirmTransfers).performClick();
        waitUntil(order::isFinishing);
        // The loop covers every record the server holds for the device list, not just the first
        // one.
        for (JsonElement t : server.records("device/treatmentDeviceList").getAsJsonArray())
            assertEquals("ORG002", t.getAsJsonObject().get("orgId").getAsString());
        // Reopens the picker from its own intent with org_id replaced by ORG002 and waits for
        // three rows there.
        rows(open(TerminalSelectActivity.class, new Intent(select.getIntent()).putExtra("org_id", "ORG002")), R.id.tRecyclerView, 3);
    }
}
