/*
 * Renders the three shop-count pairs that PerformanceTotalDetailAdapter lists under type "1" when
 * odName is "sxzs". It uses its own item_performance_shop_child layout, and otherwise binds
 * exactly as PerformanceTotalDetailChildAdapter does.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.PerformanceTotalDetailItem;

import java.util.List;

public final class PerformanceTotalShopChildAdapter extends BaseQuickAdapter<PerformanceTotalDetailItem, BaseViewHolder> {

    public PerformanceTotalShopChildAdapter(List<PerformanceTotalDetailItem> data) {
        super(R.layout.item_performance_shop_child, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, PerformanceTotalDetailItem performanceTotalDetailItem) {
        fillShopItem(baseViewHolder, performanceTotalDetailItem);
    }

    /**
     * The name goes to tvItemShopName and the count to tvItemShopNum. A null item still overwrites
     * both fields with null text instead of leaving them unchanged.
     */
    protected void fillShopItem(BaseViewHolder baseViewHolder, PerformanceTotalDetailItem performanceTotalDetailItem) {
        String str = null;
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvItemShopName, performanceTotalDetailItem != null ? performanceTotalDetailItem.getTypeName() : null);
        }
        if (baseViewHolder != null) {
            if (performanceTotalDetailItem != null) {
                str = performanceTotalDetailItem.getTypeNum();
            }
            baseViewHolder.setText(R.id.tvItemShopNum, str);
        }
    }
}
