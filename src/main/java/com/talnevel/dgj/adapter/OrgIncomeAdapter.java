/*
 * Fills one item_income_detail row per merchant earnings record: a date caption, five money
 * amounts, and a terminal count rendered by AmountFormatter.formatCount. The money amounts arrive
 * as strings and are parsed to Double before AmountFormatter.formatAmount renders them. The list
 * library calls convert for each row, which hands off to bindEarnings. A null record leaves every
 * view in the row as it was.
 */
package com.talnevel.dgj.adapter;

import kotlin.text.StringsKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.MerchantsEarningsInfo;
import com.talnevel.dgj.util.AmountFormatter;

import java.util.ArrayList;

public final class OrgIncomeAdapter extends BaseQuickAdapter<MerchantsEarningsInfo, BaseViewHolder> {

    /**
     * Same list reference that the constructor hands to the base adapter.
     */
    private final ArrayList<MerchantsEarningsInfo> earnings;

    public OrgIncomeAdapter(ArrayList<MerchantsEarningsInfo> data) {
        super(R.layout.item_income_detail, data);
        this.earnings = data;
    }

    protected void convert(BaseViewHolder baseViewHolder, MerchantsEarningsInfo merchantsEarningsInfo) {
        bindEarnings(baseViewHolder,merchantsEarningsInfo);
    }

    protected void bindEarnings(BaseViewHolder holder, MerchantsEarningsInfo item) {
        if(item != null){
            if(holder != null){
                // A time value T shows as "T 收益"; a null time becomes the text "null 收益" through
                // string concatenation.
                holder.setText(R.id.tvDate, item.getTime() +" 收益");
            }
            if(holder != null){
                holder.setText(R.id.tvTotalIncome, AmountFormatter.INSTANCE.formatAmount(StringsKt.toDoubleOrNull(item.getTotalAmount())));
            }
            if(holder != null){
                holder.setText(R.id.tvTradingFenRun, AmountFormatter.INSTANCE.formatAmount(StringsKt.toDoubleOrNull(item.getProfitAmount())));
            }
            if(holder != null){
                holder.setText(R.id.tvCashbackEarnings, AmountFormatter.INSTANCE.formatAmount(StringsKt.toDoubleOrNull(item.getCommissionAmount())));
            }
            if(holder != null){
                // Only deposit profit is null-checked before StringsKt.cY. When it is null, null is passed
                // straight to format.
                String depositProfitAmount = item.getDepositProfitAmount();
                holder.setText(R.id.tvDepositProfit, AmountFormatter.INSTANCE.formatAmount(depositProfitAmount != null ? StringsKt.toDoubleOrNull(depositProfitAmount) : null));
            }
            if(holder != null){
                holder.setText(R.id.tvTurnover, AmountFormatter.INSTANCE.formatAmount(StringsKt.toDoubleOrNull(item.getTradeAmount())));
            }
            if(holder != null){
                holder.setText(R.id.tvActivationVolume, AmountFormatter.INSTANCE.formatCount(item.getAddTerminal()));
            }
            if(holder != null){
                // Registers rlDetail for child clicks, so taps on it reach the adapter's
                // item-child click listener along with this row's position.
                holder.addOnClickListener(R.id.rlDetail);
            }
        }
    }
}
