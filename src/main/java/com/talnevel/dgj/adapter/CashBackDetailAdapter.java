/*
 * Binds cash-back or profit-share detail rows in one of two modes, chosen by the detailType given
 * at construction. "0" shows profit-share totals with a times label and picks the icon from the
 * pay type. Any other value shows cash-back totals and picks the icon from the cash-back type.
 * Each row also shows its date and terminal number, and the date header is hidden when the row
 * above has the same creation time, reading neighbours from the list given to the constructor.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.CashBackDetailResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Desc: 返现详情
 * <p>
 */
public final class CashBackDetailAdapter extends BaseQuickAdapter<CashBackDetailResponse, BaseViewHolder> {

    /**
     * Mode switch: "0" means profit share and anything else means cash back; it is fixed for the
     * adapter's life.
     */
    @NotNull
    private final String detailType;
    /**
     * The list passed to the constructor; it is read by adapter position to compare each row's
     * date with the previous row's.
     */
    @NotNull
    private final ArrayList<CashBackDetailResponse> dataList;

    public CashBackDetailAdapter(String detailType, @NotNull ArrayList<CashBackDetailResponse>data) {
        super(R.layout.item_cash_back_detail,data);
        this.detailType = detailType;
        dataList = data;
    }

    protected void bindCashBackDetail( @Nullable BaseViewHolder helper,@Nullable CashBackDetailResponse item) {
        // 创建时间
        if (null != helper) {
            helper.setText(R.id.tvDate, item != null ? item.getCreateTime() : null);
        }
        // 机具编号
        if (null != helper) {
            helper.setText(R.id.tvTerminalNo, item != null ? item.getDevNo() : null);
        }
        // 返现金额
        if (Intrinsics.areEqual(detailType, "0")) {
            // 分润
            if (null != helper) {
                // Profit totals always get a "+" prefix; for example, profitTotalAmount 3.20 shows
                // "+3.20".
                helper.setText(R.id.tvAmount, "+" + (item != null ? item.getProfitTotalAmount() : null));
            }

            // tvDetailTime is only made visible in profit mode; cash-back mode leaves it as the
            // layout or the last binding left it.
            if (null != helper)
                helper.setVisible(R.id.tvDetailTime, true);
            if (null != helper)
                helper.setText(R.id.tvDetailTime, item != null ? item.getTimes() : null);
        } else {
            // 返现
            if (null != helper) {
                helper.setText(R.id.tvAmount, "+" + (item != null ? item.getTotalCashbackAmount() : null));
            }
        }

        // 类型图标
        int logo = 0;
        // 判断类型
        if (Intrinsics.areEqual(detailType, "0")) {
            // 支付方式
            if (null != item && null != item.getPayType()) {
                // An unlisted pay type or a null pay type leaves logo at 0; credit and debit cards
                // ("20", "30") share the swiping-card icon.
                switch (item.getPayType()) {

                    case "10":
                        // 优选账户
                        logo = R.drawable.earnings_youxuan;
                        break;
                    case "20":
                        // 信用卡
                        logo = R.drawable.earnings_swiping_card;
                        break;
                    case "30":
                        // 储蓄卡
                        logo = R.drawable.earnings_swiping_card;
                        break;
                    case "40":
                        // 微信
                        logo = R.drawable.earnings_wechat;
                        break;
                    case "50":
                        // 支付宝
                        logo = R.drawable.earnings_alipay;
                        break;
                    case "33":
                        // 云闪付
                        logo = R.drawable.earnings_cloud_flash_pay;
                        break;
                    case "90":
                        // 银联二维码
                        logo = R.drawable.earnings_union_pay;
                        break;
                }
            }
        } else {
            // 返现类型
            if (null != item && null != item.getCashbackType()) {
                // An unlisted cash-back type leaves logo at 0. Several codes share icons; for
                // example, "06", "07" and "09" all use the reach icon.
                switch (item.getCashbackType()) {
                    case "11":
                        logo = R.drawable.ic_cash_back_deposit;
                        break;
                    case "01":
                        // 押金返现
                        if (Intrinsics.areEqual(mContext.getString(R.string.odName),"dgj")) {
                            logo = R.drawable.ic_cash_back_active;
                        } else {
                            logo = R.drawable.ic_cash_back_deposit;
                        }
                        break;
                    case "02":
                        // 达标返现
                        if (Intrinsics.areEqual(mContext.getString(R.string.odName),"dgj")) {
                            logo = R.drawable.ic_cash_back_reach;
                        } else {
                            logo = R.drawable.ic_cash_back_active;
                        }
                        break;
                    case "03":
                        // 两次押金返现
                        logo = R.drawable.ic_cash_back_deposit;
                        break;
                    case "04":
                        // 权益返现
                        logo = R.drawable.ic_benefit_reward_2;
                        break;
                    case "05":
                        logo = R.drawable.ic_agent_reward;
                        break;
                    case "06":
                        logo = R.drawable.ic_cash_back_reach;
                        break;
                    case "07":
                        logo = R.drawable.ic_cash_back_reach;
                        break;
                    case "08":
                        logo = R.drawable.ic_cash_back_flux_service;
                        break;
                    case "09":
                        // 贷记LOKO3交易
                        logo = R.drawable.ic_cash_back_reach;
                        break;
                    case "10":
                        logo = R.drawable.ic_cash_back_fee_back;
                        break;
                    case "12":
                        // 分期服务费返现
                        logo = R.drawable.ic_cash_back_flux_service;
                        break;
                }
            }
        }

        // 类型图标
        if (null != helper)
            helper.setImageResource(R.id.ivType,logo);
        // Date header rule: the first row always shows its date, and later rows hide it when
        // createTime equals the previous list entry's. Example: rows dated A, A, B show the date
        // on rows 0 and 2 only.
        if (null != helper) {
            if (helper.getAdapterPosition() == 0) {
                helper.setVisible(R.id.tvDate,true);
            } else {
                if (Intrinsics.areEqual(dataList.get(helper.getAdapterPosition() - 1).getCreateTime(), item != null ? item.getCreateTime() : null)) {
                    // setGone with false removes the date from the layout, so consecutive same-day
                    // rows sit together.
                    helper.setGone(R.id.tvDate,false);
                } else {
                    helper.setVisible(R.id.tvDate,true);
                }
            }
        }
    }


    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable CashBackDetailResponse item) {
        bindCashBackDetail(helper,item);
    }


}
