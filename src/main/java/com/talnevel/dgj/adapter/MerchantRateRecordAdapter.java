/*
 * Binds each merchant rate record to a row of item_merchant_rate_record, writing only the record's
 * creation time into tvCreateTime. convert forwards to fillRateRecord, which does nothing when
 * either the holder or the record is null.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.MerchantRateRecordResponse;

import java.util.ArrayList;

public final class MerchantRateRecordAdapter extends BaseQuickAdapter<MerchantRateRecordResponse, BaseViewHolder> {

    /**
     * Same list reference handed to the base adapter.
     */
    private final ArrayList<MerchantRateRecordResponse> items;

    public MerchantRateRecordAdapter(ArrayList<MerchantRateRecordResponse> data) {
        super(R.layout.item_merchant_rate_record, data);
        this.items = data;
    }

    @Override
    public void convert(BaseViewHolder item, MerchantRateRecordResponse fillRateRecord) {
        fillRateRecord(item, fillRateRecord);
    }

    protected void fillRateRecord(BaseViewHolder item, MerchantRateRecordResponse fillRateRecord) {
        if (!(fillRateRecord == null || item == null)) {
            item.setText(R.id.tvCreateTime, (CharSequence) fillRateRecord.getCreateTime());
        }
    }

}
