/*
 * Binds each policy row by writing the policy name into the tvType text view; a null item passes
 * null text.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.SelectPolicyInfoResponse;

import org.jetbrains.annotations.Nullable;

public final class BillRecyclerviewAdapter extends BaseQuickAdapter<SelectPolicyInfoResponse, BaseViewHolder> {

    protected BillRecyclerviewAdapter() {
        super(0);
    }

    protected void bindPolicyName(@Nullable BaseViewHolder helper, @Nullable SelectPolicyInfoResponse item) {
        // 政策名称
        if (null != helper) {
            helper.setText(R.id.tvType, item != null ? item.getPolicyName() : null);
        }
    }

    /**
     * convert only delegates, so changing what a row shows means editing bindPolicyName.
     */
    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable SelectPolicyInfoResponse item) {
        bindPolicyName(helper,item);
    }


}
