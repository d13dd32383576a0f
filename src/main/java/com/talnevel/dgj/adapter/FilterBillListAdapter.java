/*
 * Renders bill categories as selectable filter options. Each row shows the category remark and
 * sets the text view's activated state from the item's check flag.
 */
package com.talnevel.dgj.adapter;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.BillTypeListResponse;

import java.util.ArrayList;

/**
 * 功能描述: 账单分类
 */
public final class FilterBillListAdapter extends BaseQuickAdapter {

    private final ArrayList<BillTypeListResponse> dataList;

    public FilterBillListAdapter(ArrayList<BillTypeListResponse> data) {
        super(R.layout.item_filter_list, data );
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.dataList = data;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        // Items have to be BillTypeListResponse or null; any other type throws ClassCastException.
        bindBillType(baseViewHolder, (BillTypeListResponse) item);
    }

    protected void bindBillType(BaseViewHolder baseViewHolder, BillTypeListResponse item) {
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvItemName, (CharSequence) (item != null ? item.getRemark() : null));
        }
        if (baseViewHolder != null) {
            TextView textView = baseViewHolder.getView(R.id.tvItemName);
            if (textView != null) {
                // This is set on every bind, with false for a null item, so a recycled view never
                // keeps a previous row's activated state.
                textView.setActivated(item != null ? item.getCheck() : false);
            }
        }
    }
}
