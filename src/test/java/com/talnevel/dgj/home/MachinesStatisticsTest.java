/*
 * Checks the terminal statistics after login: the total and the direct count, my terminals before
 * and after a binding filter chosen from a popup, one terminal's details, and the partners' counts
 * per org.
 */
package com.talnevel.dgj.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.business.home.statistical.MachinesStatisticalActivity;

import org.junit.Test;

/** Job 4: the terminal counts, my terminals filtered by binding, one terminal, the partners' terminals. */
public class MachinesStatisticsTest extends HomeTestCase {
    @Test
    public void countsThenMyBoundTerminalsThenOneOfThem() {
        login();
        Activity stats = open(MachinesStatisticalActivity.class);
        waitUntil(() -> text(stats, R.id.tvTerminalTotal).equals("8"));
        waitText(stats, R.id.tvDirectTerminalTotal, "我的机具总数:  3");
        stats.findViewById(R.id.rlDirectTerminal).performClick();
        Activity mine = next(stats);
        // Before filtering, row 1 is SN0002, still waiting to be bound. After rbBinding is
        // confirmed the list has two rows with SN0003 second, so SN0002 is no longer shown there.
        assertEquals("SN0002(传统POS)", row(mine, R.id.rcvMyTerminal, 1, R.id.tvMachinesNo));
        assertEquals("待绑定", row(mine, R.id.rcvMyTerminal, 1, R.id.tvBinding));

        mine.findViewById(R.id.ivRight).performClick();
        // popup() gives the filter window that the right icon opened; its confirm applies the
        // chosen option.
        View filter = popup();
        filter.findViewById(R.id.rbBinding).performClick();
        filter.findViewById(R.id.tvConfirm).performClick();
        waitUntil(() -> count(mine, R.id.rcvMyTerminal) == 2 && row(mine, R.id.rcvMyTerminal, 1, R.id.tvMachinesNo).equals("SN0003(电签POS)"));

        item(mine, R.id.rcvMyTerminal, 0, R.id.tvMachinesNo).performClick();
        Activity details = next(mine);
        // The details fill in after opening, so the state is awaited before the deposit attribute
        // is checked.
        waitUntil(() -> text(details, R.id.tvState).equals("已绑定"));
        waitText(details, R.id.tvAttribute, "有押金(已交)");
    }

    @Test
    public void partnersTerminalCounts() {
        login();
        Activity stats = open(MachinesStatisticalActivity.class);
        stats.findViewById(R.id.rlPartnerTerminal).performClick();
        Activity partners = next(stats);
        assertEquals("下级机构一", row(partners, R.id.rcvPartnerTerminal, 0, R.id.tvName));
        assertEquals("3", row(partners, R.id.rcvPartnerTerminal, 0, R.id.tvBind));
    }
}
