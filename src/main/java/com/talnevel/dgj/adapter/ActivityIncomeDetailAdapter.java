/*
 * Binds each income detail record to an item_activity_income_detail row. convert delegates to
 * convertDetail, which writes the shop name, reach time and cashback amount into three text views.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.ActivityIncomeDetailResponse;

import java.util.ArrayList;

public final class ActivityIncomeDetailAdapter extends BaseQuickAdapter<ActivityIncomeDetailResponse, BaseViewHolder> {

    /**
     * Holds the same list reference that is handed to the superclass.
     */
    private final ArrayList<ActivityIncomeDetailResponse> items;

    public ActivityIncomeDetailAdapter(ArrayList<ActivityIncomeDetailResponse> data) {
        super(R.layout.item_activity_income_detail, data);
        items = data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ActivityIncomeDetailResponse item) {
        convertDetail(baseViewHolder, item);
    }

    /**
     * Each field is read only when the item is non-null, so a null item passes null to all three
     * setText calls. The holder checks skip every write when no holder is given.
     */
    protected void convertDetail(BaseViewHolder baseViewHolder, ActivityIncomeDetailResponse item) {
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvIncomeShopName, item != null ? item.getShopName() : null);
        }
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvIncomeDate, item != null ? item.getReachTime() : null);
        }
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvIncomeAmount, item != null ? item.getCashbackAmount() : null);
        }
    }
}
