/*
 * Binds balance transaction rows: each item's type name, creation time, formatted trade amount and
 * result name go into text views, and its type code decides whether the details label shows and
 * which logo is drawn.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.BalanceResponse;
import com.talnevel.dgj.util.AmountFormatter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Desc: 余额
 * <p>
 */
public final class BalanceAdapter extends BaseQuickAdapter<BalanceResponse, BaseViewHolder> {

    @NotNull
    private final ArrayList<BalanceResponse> dataList;

    public BalanceAdapter(@NotNull ArrayList<BalanceResponse> data) {
        super(R.layout.item_balance,data);
        dataList = data;
    }

    protected void bindBalance( @Nullable BaseViewHolder helper,@Nullable BalanceResponse item) {
        // A null item returns before any view is touched, so a recycled row keeps whatever it
        // showed last.
        if (null == item) return;
        // 类型
        if (null != helper) {
            helper.setText(R.id.tvType,item.getTypeName());
        }
        // 时间
        if (null != helper) {
            helper.setText(R.id.tvCreateTime,item.getCreateTime());
        }
        // 金额
        if (null != helper) {
            helper.setText(R.id.tvTradeAmount, AmountFormatter.INSTANCE.formatAmount(item.getTradeAmount()));
        }
        // 状态
        if (null != helper) {
            helper.setText(R.id.tvTradeResult, item.getTradeResultName());
        }

        // 详情
        if (null != helper) {
            // setGone keeps the details label visible only for type "80" or "86"; every other type
            // removes it from the layout.
            helper.setGone(R.id.tvDetails, Intrinsics.areEqual(item.getType(), "80") || Intrinsics.areEqual(item.getType(), "86"));
        }

        // LOGO
        // 交易类型 80：提现
        if (null != helper) {
            // Type "80" (withdrawal) gets the withdrawal icon; all other types share the generic
            // balance icon.
            helper.setImageResource(R.id.ivLogo,Intrinsics.areEqual(item.getType(), "80")?R.drawable.ic_withdrawal:R.drawable.ic_balance_type);
        }
    }


    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable BalanceResponse item) {
        bindBalance(helper,item);
    }


}
