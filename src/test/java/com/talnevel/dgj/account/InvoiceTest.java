/*
 * Filters the invoice record list by status and opens one record's detail, using the two invoices
 * in the account data. pick calls the adapter's item click listener directly with a null view, so
 * rows and filter options are chosen by position without needing a laid-out row.
 */
package com.talnevel.dgj.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevel.dgj.AppTestCase;
import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.account.invoice.InvoiceRecordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class InvoiceTest extends AppTestCase {
    static void pick(RecyclerView list, int position) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, null, position);
    }

    @Test
    public void invoicesAreFilteredByStatusAndOpened() throws Exception {
        data("account.json");
        signIn();
        InvoiceRecordActivity records = open(InvoiceRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rvInvoiceRecord);
        waitUntil(() -> count(list) == 2);
        records.findViewById(R.id.tvInvoiceFilterType).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        // Position 2 of the filter sheet narrows the two invoices to one, and its text becomes the
        // filter label.
        pick(filter.findViewById(R.id.rvCommonFilter), 2);
        waitUntil(() -> count(list) == 1);
        waitText(records, R.id.tvInvoiceFilterType, "待结清");
        // the sheet's last row, 取消, only closes it
        records.findViewById(R.id.tvInvoiceFilterType).performClick();
        pick(filter.findViewById(R.id.rvCommonFilter), 3);
        assertEquals("待结清", text(records, R.id.tvInvoiceFilterType));
        // Row 0 of the filtered list opens its detail, whose fields are filled from the server.
        pick(list, 0);
        Activity detail = next(records);
        waitText(detail, R.id.tvInvoiceDetailDate, "2024-05");
        waitText(detail, R.id.tvInvoiceDetailPay, "120.00");
    }
}
