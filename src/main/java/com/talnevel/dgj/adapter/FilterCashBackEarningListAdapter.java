/*
 * Renders cash-back earning types as filter options. Each row shows the type's list name and marks
 * the text view activated when the item's check flag is true. It uses the same row layout as the
 * bill-category filter.
 */
package com.talnevel.dgj.adapter;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.CashBackEarningTypeResponse;

import java.util.ArrayList;

/**
 * 功能描述: 收益账单分类
 */
public final class FilterCashBackEarningListAdapter extends BaseQuickAdapter {

    private final ArrayList<CashBackEarningTypeResponse> dataList;

    public FilterCashBackEarningListAdapter(ArrayList<CashBackEarningTypeResponse> data) {
        super(R.layout.item_filter_list,  data );
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.dataList = data;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        // Other item types throw ClassCastException; null goes through to the bind method, which
        // guards it.
        bindCashBackEarningType(baseViewHolder, (CashBackEarningTypeResponse) item);
    }

    protected void bindCashBackEarningType(BaseViewHolder baseViewHolder, CashBackEarningTypeResponse item) {
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvItemName, (CharSequence) (item != null ? item.getListTypeName() : null));
        }
        if (baseViewHolder != null) {
            TextView textView = baseViewHolder.getView(R.id.tvItemName);
            if (textView != null) {
                // This is written on each bind, with false for a null item, so recycled views drop
                // the previous row's activated state.
                textView.setActivated(item != null ? item.getCheck() : false);
            }
        }
    }

}
