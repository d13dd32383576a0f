/*
 * Binds deposit reward groups; each row shows a creation time and a total reward and hosts a
 * nested list of reward items. Every bind attaches a fresh vertical LinearLayoutManager and a new
 * DepositBonusTwoAdapter to the row's inner RecyclerView, then hands it the item's profit entries.
 */
package com.talnevel.dgj.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.QueryAgentDepositRewardItemResponse;
import com.talnevel.dgj.entity.response.QueryAgentDepositRewardResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

/**
 * 押金奖励详情
 */
public final class DepositBonusDetailAdapter extends BaseQuickAdapter<QueryAgentDepositRewardResponse, BaseViewHolder> {

    public DepositBonusDetailAdapter(@NotNull ArrayList<QueryAgentDepositRewardResponse> data) {
        super(R.layout.item_deposit_bonus_recyclerview, data);
    }

    protected void bindDepositBonus( @Nullable BaseViewHolder helper,@Nullable QueryAgentDepositRewardResponse item) {
        // 第一个RecyclerView
        // 日期
        if (null != helper) {
            // The date goes into tvSumAmount, and the total reward, prefixed with "+", goes into
            // tvStyle.
            helper.setText(R.id.tvSumAmount, item != null ? item.getCreateTime() : null);
        }
        // 所有奖励
        if (null != helper) {
            helper.setText(R.id.tvStyle, "+" + (item != null ? item.getDepositRewardAmount() : null));
        }

        // 第二个RecyclerView
        RecyclerView rvDepositBonusTwo = null;
        if (null != helper)
            rvDepositBonusTwo = helper.getView(R.id.rvDepositBonusTwo);
        // 设置布局管理器
        if (null != rvDepositBonusTwo)
            rvDepositBonusTwo.setLayoutManager(new LinearLayoutManager(mContext));

        // A new inner adapter on each bind means a recycled row never shows the previous group's
        // entries; it starts with an empty list.
        DepositBonusTwoAdapter adapter = new DepositBonusTwoAdapter(new ArrayList<QueryAgentDepositRewardItemResponse>());
        // 设置适配器
        if (null != rvDepositBonusTwo)
            rvDepositBonusTwo.setAdapter(adapter);

        // Data is set after the adapter is attached, so the refresh from setNewData reaches the
        // inner RecyclerView.
        adapter.setNewData(item != null ? item.getProfitDtos() : null);
    }


    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable QueryAgentDepositRewardResponse item) {
        bindDepositBonus(helper,item);
    }
}
