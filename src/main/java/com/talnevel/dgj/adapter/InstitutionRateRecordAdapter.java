/*
 * Shows institution rate records as a list in which each row displays only the record's time.
 * convert casts the item to InstitutionRateRecordResponse.
 */
package com.talnevel.dgj.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.InstitutionRateRecordResponse;

import java.util.ArrayList;

/**
 * 功能描述: 机构费率记录
 */
public final class InstitutionRateRecordAdapter extends BaseQuickAdapter {

    private final ArrayList<InstitutionRateRecordResponse> dataList;

    public InstitutionRateRecordAdapter(ArrayList<InstitutionRateRecordResponse> data) {
        // The list reaches super before the null check runs.
        super(R.layout.item_institution_rate_record,  data );
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.dataList = data;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        bindRateRecord(baseViewHolder, (InstitutionRateRecordResponse) item);
    }

    protected void bindRateRecord(BaseViewHolder baseViewHolder, InstitutionRateRecordResponse item) {
        // Nothing is written when either the item or the holder is null, so such a row keeps
        // whatever text its view last held.
        if (!(item == null || baseViewHolder == null)) {
            baseViewHolder.setText(R.id.tvTime, (CharSequence) item.getTime());
        }
    }

}
