/*
 * Binds each income record to an item_activity_income row. The list adapter calls convert for each
 * visible row, and convert hands off to convertIncome, which fills the date label and the total
 * cashback amount.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.ActivityIncomeResponse;

import java.util.ArrayList;

public final class ActivityIncomeAdapter extends BaseQuickAdapter<ActivityIncomeResponse, BaseViewHolder> {

    /**
     * Holds the same list reference that is handed to the superclass.
     */
    private final ArrayList<ActivityIncomeResponse> items;

    public ActivityIncomeAdapter(ArrayList<ActivityIncomeResponse> data) {
        super(R.layout.item_activity_income, data);
        items = data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ActivityIncomeResponse item) {
        convertIncome(baseViewHolder, item);
    }

    protected void convertIncome(BaseViewHolder baseViewHolder, ActivityIncomeResponse item) {
        if (baseViewHolder != null) {
            // The date cell joins the statistics time, two spaces and a fixed suffix into one
            // string, so it fills a single text view.
            baseViewHolder.setText(R.id.tvIncomeDate, (item != null ? item.getStatisticsTime() : null) + "  " + "收益");
        }
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvIncomeAmount, item != null ? item.getCashbackAmountTotal() : null);
        }
    }
}
