/*
 * Binds each ModifyTerminalsAllResponse to one row of item_deposit_recyclerview. The row shows the
 * item's activity name in rvDepositBonus and sets that view activated when the item's check flag
 * is set. The base adapter calls convert once per row, and convert hands the work to bindResponse.
 */
package com.talnevel.dgj.ui.business.money.terminal.deposit;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.ModifyTerminalsAllResponse;

import java.util.ArrayList;

public final class DepositListAdapter extends BaseQuickAdapter<ModifyTerminalsAllResponse, BaseViewHolder> {
    private final ArrayList<ModifyTerminalsAllResponse> items;

    @Override
    public void convert(BaseViewHolder viewHolder, ModifyTerminalsAllResponse item) {
        bindResponse(viewHolder, item);
    }

    public DepositListAdapter(ArrayList<ModifyTerminalsAllResponse> data) {
        super(R.layout.item_deposit_recyclerview, data);
        Intrinsics.checkParameterIsNotNull(data, "data");
        items = data;
    }

    /**
     * Copes with nulls: a null holder skips all binding, and a null item gives null text and an
     * activated state of false, so the row's drawable state follows the check flag.
     */
    protected void bindResponse(BaseViewHolder viewHolder, ModifyTerminalsAllResponse item) {
        if (viewHolder != null) {
            viewHolder.setText(R.id.rvDepositBonus, item != null ? item.getActivityName() : null);
        }
        if (viewHolder != null) {
            TextView tvBonus = (TextView) viewHolder.getView(R.id.rvDepositBonus);
            if (tvBonus != null) {
                tvBonus.setActivated(item != null ? item.getCheck() : false);
            }
        }
    }
}
