/*
 * Fills one row per organization in the direct-earnings ranking: the organization name and three
 * amounts (total, trading and cash-back), each prefixed by char 165. convert casts the item to
 * DirectEarningSortResponse, and bindEarningSort writes each view. A null item leaves the name
 * null and shows every amount as "0.00".
 */
package com.talnevel.dgj.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.DirectEarningSortResponse;

import java.util.ArrayList;

/**
 * 功能描述: 直营收益明细
 */
public final class EarningsDetailSortAdapter extends BaseQuickAdapter {

    private final ArrayList<DirectEarningSortResponse> dataList;

    public EarningsDetailSortAdapter(ArrayList<DirectEarningSortResponse> data) {
        // The list goes to super before the null check, so the check only fires after the base
        // constructor has been handed the list.
        super(R.layout.item_earnings_detail_sort, data);
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.dataList = data;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        // An item of another type throws ClassCastException; null reaches bindEarningSort, which
        // guards every field.
        bindEarningSort(baseViewHolder, (DirectEarningSortResponse) item);
    }

    protected void bindEarningSort(BaseViewHolder baseViewHolder, DirectEarningSortResponse item) {
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvData, (CharSequence) (item != null ? item.getOrgName() : null));
        }
        if (baseViewHolder != null) {
            StringBuilder sb = new StringBuilder();
            sb.append((char) 165);
            String profitTotalAmount;
            // The fallback covers both a null item and a null field, and the getter is read once
            // through the assignment. An amount of "8.30", for example, shows char 165 then
            // "8.30".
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
