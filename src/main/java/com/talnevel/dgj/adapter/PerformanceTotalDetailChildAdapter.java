/*
 * Renders one label/value pair per row for the grids that PerformanceTotalDetailAdapter nests
 * inside its rows. The name goes to tvItemTypeName and the number to tvItemNum. A null item sets
 * both texts from null instead of skipping the row.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.PerformanceTotalDetailItem;

import java.util.List;

public final class PerformanceTotalDetailChildAdapter extends BaseQuickAdapter<PerformanceTotalDetailItem, BaseViewHolder> {

    public PerformanceTotalDetailChildAdapter(List<PerformanceTotalDetailItem> data) {
        super(R.layout.item_performance_total_detail_child, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, PerformanceTotalDetailItem performanceTotalDetailItem) {
        fillChildItem(baseViewHolder, performanceTotalDetailItem);
    }

    /**
     * Each holder call is guarded separately, so with a null holder nothing is set. With a null
     * item, both fields are given null text, so a recycled view does not keep the previous pair.
     */
    protected void fillChildItem(BaseViewHolder baseViewHolder, PerformanceTotalDetailItem performanceTotalDetailItem) {
        String str = null;
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvItemTypeName, performanceTotalDetailItem != null ? performanceTotalDetailItem.getTypeName() : null);
        }
        if (baseViewHolder != null) {
            if (performanceTotalDetailItem != null) {
                str = performanceTotalDetailItem.getTypeNum();
            }
            baseViewHolder.setText(R.id.tvItemNum, str);
        }
    }
}
