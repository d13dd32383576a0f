/*
 * Binds each partner entry to a row showing its user name and a merchant icon chosen by the
 * entry's checked flag: selected when true, unselected when false.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.PartnerListInfo;

public final class SelectMerchantAdapter extends BaseQuickAdapter<PartnerListInfo, BaseViewHolder> {
    protected void convertMerchant(BaseViewHolder holder, PartnerListInfo item) {
        if(holder != null) {
            String userName = item != null?item.getUserName():null;
            holder.setText(R.id.tvMerchant, (CharSequence)userName);
            Boolean checked = item != null?item.isChecked():null;
            // A null item or a null checked flag throws here, after the name has already been
            // written but before the icon is set.
            if(checked == null) {
                throw new NullPointerException();
            }

            holder.setImageResource(R.id.ivMerchant, checked.booleanValue()?R.drawable.merchants_selected:R.drawable.merchants_choose);
        }

    }

    @Override
    public void convert(BaseViewHolder helper, PartnerListInfo item) {
        this.convertMerchant(helper, item);
    }

    protected SelectMerchantAdapter() {
        super(0);
    }
}
