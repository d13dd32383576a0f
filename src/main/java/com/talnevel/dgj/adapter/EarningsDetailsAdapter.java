/*
 * Binds each earnings line to an icon, a name and an amount formatted by AmountFormatter. convert
 * casts the row item to EarningDetailsData. A null item leaves every view of the row unchanged.
 */
package com.talnevel.dgj.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.EarningDetailsData;
import com.talnevel.dgj.util.AmountFormatter;

import java.util.ArrayList;

/**
 * 功能描述: 收益列表（查看）
 */
public final class EarningsDetailsAdapter extends BaseQuickAdapter  {

    private final ArrayList<EarningDetailsData> dataList;

    public EarningsDetailsAdapter(ArrayList<EarningDetailsData> data) {
        // The null check runs only after super has already received the list.
        super(R.layout.item_earnings_details,  data );
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.dataList = data;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        bindEarningDetails(baseViewHolder, (EarningDetailsData) item);
    }

    protected void bindEarningDetails(BaseViewHolder baseViewHolder, EarningDetailsData item) {
        if (item != null) {
            if (baseViewHolder != null) {
                // getIcon is passed as an image resource id, so it has to name a drawable
                // resource.
                baseViewHolder.setImageResource(R.id.ivIcon, item.getIcon());
            }
            if (baseViewHolder != null) {
                baseViewHolder.setText(R.id.tvName, (CharSequence) item.getName());
            }
            if (baseViewHolder != null) {
                String amount = item.getAmount();
                // The raw amount string goes straight to formatAmount, so how null or malformed
                // values are shown depends on that formatter.
                baseViewHolder.setText(R.id.tvAmount, (CharSequence) AmountFormatter.INSTANCE.formatAmount(amount));
            }
        }
    }

}
