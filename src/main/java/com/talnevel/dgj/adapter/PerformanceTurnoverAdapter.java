/*
 * Binds one turnover row per PerformanceTurnResponse, copying each channel amount and the creation
 * time into fixed text views. The yxf and yl fields are shown conditionally:
 * ActivityKt.isDebugBuild and ActivityKt.isReleaseChannel decide whether their blocks are made
 * visible and filled. All other fields are written on every bind.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.PerformanceTurnResponse;
import com.talnevel.dgj.util.ext.ActivityKt;

import java.util.List;

/**
 * 流水界面Adapter
 */
public final class PerformanceTurnoverAdapter extends BaseQuickAdapter<PerformanceTurnResponse, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder baseViewHolder, PerformanceTurnResponse performanceTurnResponse) {
        // BaseQuickAdapter calls this for each row; the binding itself is in fillTurnover.
        fillTurnover(baseViewHolder, performanceTurnResponse);
    }

    public PerformanceTurnoverAdapter(List<PerformanceTurnResponse> data) {
        // Every row uses item_performance_turnover; the constructor adds no state beyond the data
        // list.
        super(R.layout.item_performance_turnover, data);
    }

    protected void fillTurnover(BaseViewHolder baseViewHolder, PerformanceTurnResponse performanceTurnResponse) {
        String str = null;
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvItemShuaCardT0, performanceTurnResponse != null ? performanceTurnResponse.getT0() : null);
        }
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvItemShuaCardT1, performanceTurnResponse != null ? performanceTurnResponse.getT1() : null);
        }
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvItemFlashPayNum, performanceTurnResponse != null ? performanceTurnResponse.getYsf() : null);
        }
        // The flYXPay block is set visible and given getYxf() only when isDebugBuild(mContext)
        // returns true; otherwise neither call is made for it.
        if (ActivityKt.isDebugBuild(mContext)) {
            if (baseViewHolder != null) {
                baseViewHolder.setGone(R.id.flYXPay, true);
            }
            if (baseViewHolder != null) {
                baseViewHolder.setText(R.id.tvItemYXPayNum, performanceTurnResponse != null ? performanceTurnResponse.getYxf() : null);
            }
        }
        // This check is independent of the one above, so both the flYXPay and flUnionPay blocks,
        // one of them, or neither may be shown.
        if (ActivityKt.isReleaseChannel(mContext)) {
            if (baseViewHolder != null) {
                baseViewHolder.setGone(R.id.flUnionPay, true);
            }
            if (baseViewHolder != null) {
                baseViewHolder.setText(R.id.tvItemUnionPayNum, performanceTurnResponse != null ? performanceTurnResponse.getYl() : null);
            }
        }
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvItemWeChatNum, performanceTurnResponse != null ? performanceTurnResponse.getWeChat() : null);
        }
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvItemApliayReachNum, performanceTurnResponse != null ? performanceTurnResponse.getAliPay() : null);
        }
        if (baseViewHolder != null) {
            // A null response sets null text here and in every other unconditional field.
            if (performanceTurnResponse != null) {
                str = performanceTurnResponse.getCreateTime();
            }
            baseViewHolder.setText(R.id.tvItemTurnTime, str);
        }
    }
}
