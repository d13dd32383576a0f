/*
 * Binds each DepositDTOListItem to one row of item_deposit_recyclerview. The row shows the item's
 * deposit amount in rvDepositBonus and sets that view activated when its check flag is set. It
 * reuses the row layout and view id of DepositListAdapter, and convert delegates to bindItem.
 */
package com.talnevel.dgj.ui.business.money.terminal.deposit;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.DepositDTOListItem;

import java.util.ArrayList;

public final class DepositListNumberAdapter extends BaseQuickAdapter<DepositDTOListItem, BaseViewHolder> {
    private final ArrayList<DepositDTOListItem> items;

    @Override
    public void convert(BaseViewHolder viewHolder, DepositDTOListItem item) {
        bindItem(viewHolder, item);
    }

    /**
     * A null holder skips all binding; a null item shows null text and leaves the view not
     * activated.
     */
    protected void bindItem(BaseViewHolder viewHolder, DepositDTOListItem item) {
        if (viewHolder != null) {
            viewHolder.setText(R.id.rvDepositBonus, item != null ? item.getDepositAmount() : null);
        }
        if (viewHolder != null) {
            TextView tvBonus = (TextView) viewHolder.getView(R.id.rvDepositBonus);
            if (tvBonus != null) {
                tvBonus.setActivated(item != null ? item.getCheck() : false);
            }
        }
    }

    public DepositListNumberAdapter(ArrayList<DepositDTOListItem> data) {
        super(R.layout.item_deposit_recyclerview, data);
        Intrinsics.checkParameterIsNotNull(data, "data");
        items = data;
    }
}
