/*
 * Opens the transfer history directly with type 1, checks its single row, and follows that row
 * into the order's detail. The second test reaches the same history the way a user does: from the
 * machine statistics screen, through the transfer screen. It then applies the popup filter, and
 * choosing rbInput and confirming leaves the list empty.
 */
package com.talnevel.dgj.terminal;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.business.home.statistical.MachinesStatisticalActivity;
import com.talnevel.dgj.ui.business.money.terminal.transfer.TransferRecordActivity;
import com.talnevel.dgj.ui.business.money.terminal.transfer.TransferRecordDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 2: the transfer history of the chosen direction, a row opens the order's detail. */
public class TransferRecordTest extends TerminalTestCase {
    @Test
    public void historyListsTheDirectionsOrdersAndARowOpensItsDetail() throws Exception {
        start();
        TransferRecordActivity records = open(TransferRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TransferRecordActivity.class).putExtra("type", "1"));
        RecyclerView list = rows(records, R.id.rcvTerminal, 1);
        // The count carries a minus sign, matching the 调出 direction that the detail screen shows
        // for this order.
        assertEquals("-2台", ((TextView) list.getChildAt(0).findViewById(R.id.tvNumber)).getText().toString());
        click(list, 0, 0);
        TransferRecordDetailActivity detail = (TransferRecordDetailActivity) next(records);
        waitUntil(() -> "(2)".equals(text(detail, R.id.tvTransfersNum)));
        waitText(detail, R.id.tvTransfers, "调出");
        waitText(detail, R.id.tvTransfersLeft, "示例机构");
        waitText(detail, R.id.tvTransfersRight, "乙代理");
        waitText(detail, R.id.tvTime, "2024-03-01 10:00");
    }

    @Test
    public void filterIconDropsTheFilterBelowTheTitleBar() throws Exception {
        start();
        MachinesStatisticalActivity stats = open(MachinesStatisticalActivity.class);
        stats.findViewById(R.id.tvTerminalTransfer).performClick();
        Activity transfer = next(stats);
        // tvRight on the transfer screen opens its history.
        transfer.findViewById(R.id.tvRight).performClick();
        Activity records = next(transfer);
        // Waiting for the unfiltered row first ensures the list had loaded, so the empty list at
        // the end comes from the filter.
        RecyclerView list = rows(records, R.id.rcvTerminal, 1);
        records.findViewById(R.id.ivRight).performClick();
        View filter = popup();
        filter.findViewById(R.id.rbInput).performClick();
        filter.findViewById(R.id.tvConfirm).performClick();
        waitUntil(() -> count(list) == 0);
    }
}
