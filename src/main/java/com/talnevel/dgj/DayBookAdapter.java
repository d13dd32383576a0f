/*
 * Binds day-book entries to two row layouts. An entry with a month head becomes a month summary
 * row, and its adapter position is recorded. Any other entry becomes a bill row. addItemType maps
 * type 1 and type 2 to their layouts, and the library asks each entry for its own type number.
 * Clicks on the month label and the bill type label go to the adapter's child click listener.
 */
package com.talnevel.dgj;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.DayBookItemResponse;
import com.talnevel.dgj.entity.response.DayBookMonthResponse;
import com.talnevel.dgj.ui.business.wallet.daybook.entity.DayBookEntry;
import com.talnevel.dgj.util.AmountFormatter;

import java.util.ArrayList;

/**
 * 账单流水: month rows (type 2) and bill rows (type 1).
 */
public final class DayBookAdapter extends BaseMultiItemQuickAdapter<DayBookEntry, BaseViewHolder> {
    /** Adapter positions of the month rows bound so far, in list order. */
    private final ArrayList<Integer> monthPositions = new ArrayList<>();

    public DayBookAdapter(ArrayList<DayBookEntry> data, String queryFilter) {
        super(data);
        addItemType(1, R.layout.item_day_book);
        addItemType(2, R.layout.item_day_book_month);
    }

    /**
     * Returns the live list rather than a copy, so the caller also sees positions added by later
     * binds.
     */
    public ArrayList<Integer> getMonthPositions() {
        return monthPositions;
    }

    @Override
    protected void convert(BaseViewHolder helper, DayBookEntry entry) {
        DayBookMonthResponse month = entry.getMonthHead();
        if (month != null) {
            // Rows are bound again as they scroll back into view, and this check stops the same
            // position from being added twice.
            if (!monthPositions.contains(helper.getAdapterPosition())) {
                monthPositions.add(helper.getAdapterPosition());
            }
            helper.setText(R.id.tvDayBookMonth, month.getBillMonth())
                    .setText(R.id.tvDayBookInAmount, "收入：￥" + AmountFormatter.INSTANCE.formatAmount(month.getEntryAmount()))
                    .setText(R.id.tvDayBookOutAmount, "支出：￥" + AmountFormatter.INSTANCE.formatAmount(month.getOutAmount()))
                    .addOnClickListener(R.id.tvDayBookMonth);
            return;
        }
        DayBookItemResponse item = entry.getItemData();
        // Only direction "1" counts as income and gets the plus sign, the billDirection colour and
        // the bill_entry icon. Any other value, null included, gets no sign and the outgoing
        // styling. Bill type "80" alone decides the detail label's visibility through setGone.
        boolean in = "1".equals(item.getDirection());
        helper.setText(R.id.tvType, item.getTypeName())
                .setText(R.id.tvTime, item.getCreateTime())
                .setText(R.id.tvAmount, (in ? "+" : "") + item.getTradeAmount())
                .setTextColor(R.id.tvAmount, ContextCompat.getColor(mContext, in ? R.color.billDirection : R.color.commonTextColor))
                .setImageResource(R.id.ivTypeLogo, in ? R.drawable.bill_entry : R.drawable.bill_out)
                .setGone(R.id.tvDetail, "80".equals(item.getBillType()))
                .addOnClickListener(R.id.llBillTypeLabel);
    }
}
