/*
 * Shows each parent bank's name in tvParentBankName; convert, the base adapter's per-row hook,
 * delegates to bindItem, and a null item sets the name to null.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.request.ParentBankInfo;

public final class ParentBankAdapter extends BaseQuickAdapter<ParentBankInfo,BaseViewHolder> {

    /**
     * Protected in a final class, so only code in this package can construct it.
     */
    protected ParentBankAdapter() {
        super(0);
    }

    protected void convert(BaseViewHolder baseViewHolder, ParentBankInfo parentBankInfo) {
        bindItem(baseViewHolder,parentBankInfo);
    }

    protected void bindItem(BaseViewHolder holder, ParentBankInfo item) {
        if(holder != null){
            holder.setText(R.id.tvParentBankName,item != null ? item.getBankName() : null);
        }
    }


}
