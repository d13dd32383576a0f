/*
 * Shows one row per earnings record: a date label and three amounts (total, trading and
 * cash-back), each prefixed with char 165. convert casts the row item to EarningResponse, and
 * bindEarnings fills the views. A null item still binds, with a null date and every amount shown
 * as "0.00".
 */
package com.talnevel.dgj.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.EarningResponse;

import java.util.ArrayList;

/**
 * 功能描述: 收益明细Adapter
 */
public final class EarningsDetailAdapter extends BaseQuickAdapter   {

    private final ArrayList<EarningResponse> dataList;

    /**
     * super receives the list before the null check runs, so the check only fires after the base
     * constructor has been given it.
     */
    public EarningsDetailAdapter(ArrayList<EarningResponse> data) {
        super(R.layout.item_earnings_detail,  data );
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.dataList = data;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        // A row item of another type throws ClassCastException here; null passes through to
        // bindEarnings, which handles it.
        bindEarnings(baseViewHolder, (EarningResponse) item);
    }

    protected void bindEarnings(BaseViewHolder baseViewHolder, EarningResponse item) {
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvData, (CharSequence) (item != null ? item.getStatisticsTime() : null));
        }
        if (baseViewHolder != null) {
            StringBuilder sb = new StringBuilder();
            sb.append((char) 165);
            String profitTotalAmount;
            // The assignment inside the condition reads the getter once, and the fallback covers
            // both a null item and a null field. A null profit, for example, renders as char 165
            // then "0.00", and "12.50" renders as char 165 then "12.50".
            if (item == null || (profitTotalAmount = item.getProfitTotalAmount()) == null) {
                profitTotalAmount = "0.00";
            }
            sb.append(profitTotalAmount);
            baseViewHolder.setText(R.id.tvTotalAmount, (CharSequence) sb.toString());
        }
        if (baseViewHolder != null) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append((char) 165);
            String tradeProfitAmount;
            if (item == null || (tradeProfitAmount = item.getTradeProfitAmount()) == null) {
                tradeProfitAmount = "0.00";
            }
            sb2.append(tradeProfitAmount);
            baseViewHolder.setText(R.id.tvTradingFenRun, (CharSequence) sb2.toString());
        }
        if (baseViewHolder != null) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append((char) 165);
            String fxAmount;
            if (item == null || (fxAmount = item.getFxAmount()) == null) {
                fxAmount = "0.00";
            }
            sb3.append(fxAmount);
            baseViewHolder.setText(R.id.tvCashBackEarnings, (CharSequence) sb3.toString());
        }
    }
}
