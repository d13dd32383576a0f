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
    private <T extends Activity> T openFor(Class<T> cls) throws Exception {
        start();
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("orgId", "ORG001")
                .putExtra("orgNo", "A001").putExtra("orgName", "示例机构").putExtra("relationType", "1"));
    }

    private static String first(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void terminalTotalsAndListOfTheOrg() throws Exception {
        TerminalExpandableActivity terminals = openFor(TerminalExpandableActivity.class);
        waitUntil(() -> "12".equals(text(terminals, R.id.myTerminal)));
        assertEquals("+1", text(terminals, R.id.myNewTerminal));
        assertEquals("30", text(terminals, R.id.terminalTotalNumber));
        assertEquals("+4", text(terminals, R.id.terminalNewTotalNumber));
        assertEquals("甲", first(rows(terminals, R.id.recyclerView, 2), R.id.orgName));
    }

    @Test
    public void teamTotalsAndListOfTheOrg() throws Exception {
        TeamInfoActivity team = openFor(TeamInfoActivity.class);
        waitUntil(() -> "3".equals(text(team, R.id.myTerminal)));
        assertEquals("+1", text(team, R.id.myNewTerminal));
        assertEquals("8", text(team, R.id.terminalTotalNumber));
        assertEquals("+2", text(team, R.id.terminalNewTotalNumber));
        assertEquals("丙", first(rows(team, R.id.recyclerView, 1), R.id.orgName));
    }
}
