/*
 * Binds daily bill rows. Direction "1" marks an incoming entry, which adds a plus sign to the
 * amount and selects the amount colour and the entry or out icon. The creation time fills both the
 * time view and the date-title view, and the detail label shows only for bill type "80".
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.DayBookItemResponse;
import com.talnevel.dgj.util.ext.ContextKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Desc: 账单
 * <p>
 */
public final class BillAdapter extends BaseQuickAdapter<DayBookItemResponse, BaseViewHolder> {

    @NotNull
    private final ArrayList<DayBookItemResponse> dataList;

    public BillAdapter(@NotNull ArrayList<DayBookItemResponse> data) {
        super(R.layout.item_bill, data);
        dataList = data;
    }

    protected void bindBill( @Nullable BaseViewHolder helper, @Nullable DayBookItemResponse item) {
        // The prefix stays empty unless direction is "1". Example: direction "1" with trade amount
        // 12.50 displays "+12.50", and any other direction displays "12.50".
        String amount = "";
        if (Intrinsics.areEqual(item != null ? item.getDirection() : null, "1")){
            amount = "+";
        }
        // 类型
        if (null != helper) {
            helper.setText(R.id.tvType, item != null ? item.getTypeName() : null);
        }

        // 创建时间
        if (null != helper) {
            helper.setText(R.id.tvTime, item != null ? item.getCreateTime() : null);
        }
        if (null != helper) {
            helper.setText(R.id.tvDateTitle, item != null ? item.getCreateTime() : null);
        }
        // 金额
        if (null != helper) {
            helper.setText(R.id.tvAmount, amount + (item != null ? item.getTradeAmount() : null));
        }
        if (null != helper) {
            // The colour resource is resolved through the context helper; incoming entries use
            // billDirection and the rest use commonTextColor.
            helper.setTextColor(R.id.tvAmount, ContextKt.getColor(mContext,
                    Intrinsics.areEqual(item != null ? item.getDirection() : null, "1") ? R.color.billDirection : R.color.commonTextColor));
        }

        if (null != helper){
            helper.setImageResource(R.id.ivTypeLogo,
                    Intrinsics.areEqual(item != null ? item.getDirection() : null, "1")?R.drawable.bill_entry:R.drawable.bill_out);
        }

        /**
         * 日期判断（比较结果未使用）
         */
        if (null == helper || helper.getAdapterPosition() != 0) {
            Intrinsics.areEqual(dataList.get(helper.getAdapterPosition() - 1).getCreateTime(),
                    item != null ? item.getCreateTime() : null);
        }

        //详情的显示与隐藏
        if (Intrinsics.areEqual(item != null ? item.getBillType() : null, "80")) {
            // Only bill type "80" shows the detail label; for other types, setGone with false
            // removes it from the layout rather than leaving a blank space.
            helper.setVisible(R.id.tvDetail, true);
        } else {
            helper.setGone(R.id.tvDetail, false);
        }
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable DayBookItemResponse item) {
        bindBill(helper, item);
    }

}
