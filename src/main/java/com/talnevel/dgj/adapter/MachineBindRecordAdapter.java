/*
 * Binds each merchant bind record to a row of item_machine_bind_record. convert hands the holder
 * and record to fillBindRecord, which writes the device number, bind time and unbind time, each
 * after a fixed label prefix, and then uses the unbind time to decide the visibility flag of that
 * row.
 */
package com.talnevel.dgj.adapter;

import kotlin.text.StringsKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.MerchantBindRecordResponse;

import java.util.ArrayList;

public final class MachineBindRecordAdapter extends BaseQuickAdapter<MerchantBindRecordResponse, BaseViewHolder> {

    /**
     * Same list reference that the constructor passes to the base adapter as its data.
     */
    private final ArrayList<MerchantBindRecordResponse> items;

    public MachineBindRecordAdapter(ArrayList<MerchantBindRecordResponse> data) {
        super(R.layout.item_machine_bind_record, data);
        this.items = data;
    }

    @Override
    public void convert(BaseViewHolder item, MerchantBindRecordResponse fillBindRecord) {
        fillBindRecord(item, fillBindRecord);
    }

    protected void fillBindRecord(BaseViewHolder item, MerchantBindRecordResponse fillBindRecord) {
        if (fillBindRecord != null) {
            if (item != null) {
                item.setText(R.id.tvDevNo, (CharSequence) ("机具号：" + fillBindRecord.getDevNo()));
            }
            if (item != null) {
                item.setText(R.id.tvBindTime, (CharSequence) ("绑定时间：" + fillBindRecord.getBindTime()));
            }
            if (item != null) {
                // String concatenation turns a null unbind time into the text "null" after the
                // prefix, and the view still gets that text before the visibility step below.
                item.setText(R.id.tvUnBindTime, (CharSequence) ("解绑时间：" + fillBindRecord.getUnbindTime()));
            }
            if (item != null) {
                CharSequence unbindTime = fillBindRecord.getUnbindTime();
                // setGone gets true only when the unbind time is non-null and not blank; null, ""
                // or "   " all give false.
                item.setGone(R.id.tvUnBindTime, !(unbindTime == null || StringsKt.isBlank(unbindTime)));
            }
        }
    }

}
