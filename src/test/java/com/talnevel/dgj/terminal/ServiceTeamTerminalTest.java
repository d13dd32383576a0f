/*
 * Opens the org's terminal list and its team screen with the same four extras, built by openFor.
 * For each screen it waits for the screen's own total and its '+' increment, then the grand total
 * and its increment, and then reads the first list row. Both screens fill the same view ids, so
 * the two tests differ only in the activity class and the expected figures.
 */
package com.talnevel.dgj.terminal;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.business.service.team.TeamInfoActivity;
import com.talnevel.dgj.ui.business.service.terminal.TerminalExpandableActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 7: an org's terminal and sub-agent totals and lists, with the extras the service tab passes. */
public class ServiceTeamTerminalTest extends TerminalTestCase {
    /**
     * Logs in through start before launching, because the screen is opened directly with the org's
     * extras and not from the service tab.
     */
    private <T extends Activity> T openFor(Class<T> cls) throws Exception {
        start();
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("orgId", "ORG001")
                .putExtra("orgNo", "A001").putExtra("orgName", "示例机构").putExtra("relationType", "1"));
    }

    /**
     * Reads a text view in the list's first child, so callers wait with rows until that child is
     * laid out as a data row; on an empty list getChildAt(0) gives null.
     */
    private static String first(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void terminalTotalsAndListOfTheOrg() throws Exception {
        TerminalExpandableActivity terminals = openFor(TerminalExpandableActivity.class);
        waitUntil(() -> "12".equals(text(terminals, R.id.myTerminal)));
        waitText(terminals, R.id.myNewTerminal, "+1");
        waitText(terminals, R.id.terminalTotalNumber, "30");
        waitText(terminals, R.id.terminalNewTotalNumber, "+4");
        assertEquals("甲", first(rows(terminals, R.id.recyclerView, 2), R.id.orgName));
    }

    @Test
    public void teamTotalsAndListOfTheOrg() throws Exception {
        TeamInfoActivity team = openFor(TeamInfoActivity.class);
        waitUntil(() -> "3".equals(text(team, R.id.myTerminal)));
        waitText(team, R.id.myNewTerminal, "+1");
        waitText(team, R.id.terminalTotalNumber, "8");
        waitText(team, R.id.terminalNewTotalNumber, "+2");
        assertEquals("丙", first(rows(team, R.id.recyclerView, 1), R.id.orgName));
    }
}
