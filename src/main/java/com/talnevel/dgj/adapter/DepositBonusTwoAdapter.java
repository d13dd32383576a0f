/*
 * Binds one reward entry in the nested deposit-reward list: creation time, activity name, the
 * reward count with a 笔 suffix, and the reward amount wrapped as "+…元".
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.QueryAgentDepositRewardItemResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * 第二个RecyclerView
 */
public final class DepositBonusTwoAdapter extends BaseQuickAdapter<QueryAgentDepositRewardItemResponse, BaseViewHolder> {

    /**
     * Takes the initial entry list; DepositBonusDetailAdapter passes an empty list and fills it
     * later with setNewData.
     */
    public DepositBonusTwoAdapter(@NotNull List<QueryAgentDepositRewardItemResponse> item) {
        super(R.layout.item_deposit_bonus_details,item);
    }

    protected void bindBonusDetail( @Nullable BaseViewHolder helper, @Nullable QueryAgentDepositRewardItemResponse item) {
        // 日期
        if (null != helper) {
            helper.setText(R.id.tvTimeCount, item != null ? item.getCreateTime() : null);
        }

        // 押金名称
        if (null != helper) {
            helper.setText(R.id.tvYaName, item != null ? item.getActivityName() : null);
        }
        // 笔数
        if (null != helper) {
            // Example: rewardCount 4 shows "4笔"; with a null item, string concatenation renders
            // "null笔".
            helper.setText(R.id.tvCount, (item != null ? item.getRewardCount() : null) + "笔");
        }
        // 押金奖励
        if (null != helper) {
            // Example: depositRewardAmount 50 shows "+50元".
            helper.setText(R.id.tvJiang, "+" + (item != null ? item.getDepositRewardAmount() : null) + "元");
        }
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper,@Nullable QueryAgentDepositRewardItemResponse item) {
        bindBonusDetail(helper,item);
    }
}
