/*
 * Drives a deposit change for one org's terminals. The test ticks a terminal and confirms, picks
 * an activity in one bottom sheet and a stage in the next, then inspects what the server recorded.
 * Each sheet is a new dialog, so sheet waits for the latest dialog that differs from the previous
 * one and holds the rvDeposit list. The second test edits the server's offered activities between
 * two confirms, so the second sheet's row count shows which reply it was built from.
 */
package com.talnevel.dgj.terminal;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.business.money.terminal.deposit.ModifyTerminalDepositActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 4: the chosen terminals get the deposit stage picked from their activities. */
public class TerminalDepositTest extends TerminalTestCase {
    /** The bottom sheet shown after the given one (the loading dialog aside). */
    private static Dialog sheet(Dialog after) {
        // The one-element array lets the lambda store the dialog it finds, since a lambda can only
        // capture effectively final locals.
        Dialog[] d = new Dialog[1];
        // The latest dialog can still be the loading dialog or the earlier sheet; requiring a
        // different instance that contains rvDeposit skips both, and passing null accepts the
        // first sheet.
        waitUntil(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0] != after && d[0].findViewById(R.id.rvDeposit) != null);
        return d[0];
    }

    @Test
    public void chosenTerminalGetsThePickedDepositStage() throws Exception {
        start();
        ModifyTerminalDepositActivity deposit = open(ModifyTerminalDepositActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyTerminalDepositActivity.class).putExtra("org_id", "ORG001"));
        click(rows(deposit, R.id.tRecyclerView, 2), 0, R.id.cbTerminal);
        waitText(deposit, R.id.tvTerminalCheckedNumByFree, "1");
        deposit.findViewById(R.id.btnConfirm).performClick();
        Dialog activities = sheet(null);
        // The activity sheet has one row; id 0 clicks that row itself, which opens the stage
        // sheet.
        click(rows(activities.getWindow().getDecorView(), R.id.rvDeposit, 1), 0, 0);
        Dialog stages = sheet(activities);
        // Picks the second of the two stages, so the first recorded terminal ends up with
        // depositStage 2.
        click(rows(stages.getWindow().getDecorView(), R.id.rvDeposit, 2), 1, 0);
        stages.findViewById(R.id.wheel_id_title_bar_ok).performClick();
        waitUntil(() -> "修改押金成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray terminals = server.records("activity/getActivityDevList").getAsJsonArray();
        assertEquals("2", terminals.get(0).getAsJsonObject().get("depositStage").getAsString());
        assertEquals("A1", terminals.get(0).getAsJsonObject().get("activityNo").getAsString());
        assertEquals("A0", terminals.get(1).getAsJsonObject().get("activityNo").getAsString());
    }

    @Test
    public void aLaterConfirmPicksFromItsOwnActivities() throws Exception {
        start();
        JsonArray offered = server.records("activity/getActivityByDevNo").getAsJsonArray();
        // Duplicating the first offered activity makes the next activity sheet show two rows.
        offered.add(offered.get(0));
        ModifyTerminalDepositActivity deposit = open(ModifyTerminalDepositActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyTerminalDepositActivity.class).putExtra("org_id", "ORG001"));
        click(rows(deposit, R.id.tRecyclerView, 2), 0, R.id.cbTerminal);
        deposit.findViewById(R.id.btnConfirm).performClick();
        Dialog activities = sheet(null);
        click(rows(activities.getWindow().getDecorView(), R.id.rvDeposit, 2), 1, 0);
        Dialog stages = sheet(activities);
        // Cancels the stage sheet, so the same ticked terminal can be confirmed a second time.
        stages.findViewById(R.id.wheel_id_title_bar_cancel).performClick();
        // Removing the duplicate before the second confirm leaves one offered activity, and the
        // new sheet must show only that one.
        offered.remove(1);
        deposit.findViewById(R.id.btnConfirm).performClick();
        Dialog fewer = sheet(stages);
        rows(fewer.getWindow().getDecorView(), R.id.rvDeposit, 1);
        fewer.findViewById(R.id.wheel_id_title_bar_ok).performClick();
        // Even from the one-row activity sheet, the OK button leads to a stage sheet with two
        // rows.
        rows(sheet(fewer).getWindow().getDecorView(), R.id.rvDeposit, 2);
    }
}
