/*
 * Renders activity cards whose layout depends on the activity type string. convert hands each row
 * to convertActivity, which switches on the type. Types 1 and 2 first call bindActivityInfo for
 * the name, date range and status styling, while types 8 through 11 set a fixed title and red
 * background themselves. Each branch then calls setSectionsGone so one detail block is marked and
 * the rest are not, and fills that block. Because rows are recycled, each branch must write every
 * view it relies on, or the previous row's values remain.
 */
package com.talnevel.dgj.adapter;

import android.graphics.Color;

import kotlin.text.StringsKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.ActivityListResponse;

import java.util.ArrayList;

public final class ActivityListAdapter extends BaseQuickAdapter<ActivityListResponse, BaseViewHolder> {

    /**
     * Holds the same list reference that is handed to the superclass.
     */
    private final ArrayList<ActivityListResponse> items;

    public ActivityListAdapter(ArrayList<ActivityListResponse> data) {
        super(R.layout.item_activity_list, data);
        items = data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ActivityListResponse item) {
        convertActivity(baseViewHolder, item);
    }

    /**
     * A null item, a null type or a type without a case leaves the row as it was last bound.
     */
    protected void convertActivity(BaseViewHolder baseViewHolder, ActivityListResponse item) {
        if (item != null) {
            String activityType = item.getActivityType();
            if (activityType != null) {
                switch (activityType) {
                    case "1":
                        if (baseViewHolder != null) {
                            baseViewHolder.setImageResource(R.id.ivDeposit, R.drawable.activity_deposit);
                        }
                        // Must run before the hide below. bindActivityInfo makes tvActivityTime
                        // visible and this type hides it again, so swapping the order would leave
                        // the date range showing.
                        bindActivityInfo(baseViewHolder, item);

                        // In this library's BaseViewHolder, setGone treats true as visible and
                        // false as gone. So only llDeposit is shown here and the six other blocks
                        // are hidden.
                        setSectionsGone(baseViewHolder, true, false, false, false, false, false, false);

                        if (baseViewHolder != null) {
                            baseViewHolder.setGone(R.id.tvActivityTime, false);
                        }

                        if (baseViewHolder != null) {
                            baseViewHolder.setText(R.id.tvDepositAmount, item.getDepositAmount());
                        }
                        if (baseViewHolder != null) {
                            // A cashback line of 0 shows as the "unlimited" text 不限, and any other
                            // value as its decimal string, so 30 becomes "30". A null line passes
                            // null to setText.
                            baseViewHolder.setText(R.id.tvDepositTargetLine, (item.getDepositCashbackLine() != null && item.getDepositCashbackLine() == 0) ? "不限" : (item.getDepositCashbackLine() != null ? String.valueOf(item.getDepositCashbackLine()) : null));
                        }
                        if (baseViewHolder != null) {
                            // The deposit card has no target amount, so both this value and its
                            // caption further down are hidden.
                            baseViewHolder.setGone(R.id.tvDepositTargetAmount, false);
                        }
                        if (baseViewHolder != null) {
                            baseViewHolder.setText(R.id.tvConfiguration, "由直属上级给直属下级进行配置");
                        }

                        if (baseViewHolder != null) {
                            // Renames the line caption for the deposit type; the other card types
                            // never write this caption.
                            baseViewHolder.setText(R.id.tvDepositTargetLineLabel, "缴纳期限");
                        }
                        if (baseViewHolder != null) {
                            baseViewHolder.setGone(R.id.tvDepositTargetAmountLabel, false);
                        }
                        break;
                    case "2":
                        if (baseViewHolder != null) {
                            baseViewHolder.setImageResource(R.id.ivDeposit, R.drawable.activity_no_deposit);
                        }

                        bindActivityInfo(baseViewHolder, item);

                        // Only the standard block llStandard is marked here; the deposit block
                        // stays hidden, so its target line and amount fields play no part.
                        setSectionsGone(baseViewHolder, false, true, false, false, false, false, false);

                        if (baseViewHolder != null) {
                            baseViewHolder.setText(R.id.tvDeviceTargetLine, item.getDeviceTargetLine());
                        }
                        if (baseViewHolder != null) {
                            baseViewHolder.setText(R.id.tvDeviceTargetAmount, item.getDeviceTargetAmount());
                        }
                        if (baseViewHolder != null) {
                            baseViewHolder.setText(R.id.tvConfiguration, "由直属上级给直属下级进行配置");
                        }

                        // Hidden after bindActivityInfo made it visible, so the standard card
                        // keeps the status label but drops the date range.
                        if (baseViewHolder != null) {
                            baseViewHolder.setGone(R.id.tvActivityTime, false);
                        }
                        break;
                    case "8":
                        if (baseViewHolder != null) {
                            // Types 8 to 11 skip bindActivityInfo, so the background, title and
                            // hidden time and status are all set here instead. Without these
                            // writes, a recycled row would keep the previous card's status colour,
                            // name and dates.
                            baseViewHolder.setBackgroundRes(R.id.llBg, R.drawable.activity_red_2_bg);
                        }
                        if (baseViewHolder != null) {
                            baseViewHolder.setImageResource(R.id.ivDeposit, R.drawable.activity_organization);
                        }
                        if (baseViewHolder != null) {
                            // A fixed title is used in place of the item's activity name.
                            baseViewHolder.setText(R.id.tvActivityName, "机构奖励活动");
                        }

                        if (baseViewHolder != null) {
                            baseViewHolder.setGone(R.id.tvActivityTime, false);
                        }
                        if (baseViewHolder != null) {
                            baseViewHolder.setGone(R.id.tvActivityState, false);
                        }

                        // Marks llOrganization; this card fills no fields beyond its title, icon
                        // and configuration text.
                        setSectionsGone(baseViewHolder, false, false, true, false, false, false, false);

                        if (baseViewHolder != null) {
                            baseViewHolder.setText(R.id.tvConfiguration, "由直属上级给直属下级进行配置");
                        }
                        break;
                    case "9":
                        if (baseViewHolder != null) {
                            baseViewHolder.setBackgroundRes(R.id.llBg, R.drawable.activity_red_2_bg);
                        }
                        if (baseViewHolder != null) {
                            baseViewHolder.setImageResource(R.id.ivDeposit, R.drawable.activity_allowance);
                        }
                        if (baseViewHolder != null) {
                            baseViewHolder.setText(R.id.tvActivityName, "津贴奖励活动");
                        }

                        if (baseViewHolder != null) {
                            baseViewHolder.setGone(R.id.tvActivityTime, false);
                        }
                        if (baseViewHolder != null) {
                            baseViewHolder.setGone(R.id.tvActivityState, false);
                        }

                        setSectionsGone(baseViewHolder, false, false, false, true, false, false, false);

                        if (baseViewHolder != null) {
                            // For example, a ratio of 0.5 renders as "0.5%*T0单笔交易额" through plain
                            // string concatenation.
                            baseViewHolder.setText(R.id.tvAllowanceSingle, item.getParentOrgBackRatio() + "%*T0单笔交易额");
                        }
                        if (baseViewHolder != null) {
                            // This is the only card type whose configuration text differs from the
                            // shared one set by the other types.
                            baseViewHolder.setText(R.id.tvConfiguration, "无需配置");
                        }
                        break;
                    case "10":

                        if (baseViewHolder != null) {
                            baseViewHolder.setBackgroundRes(R.id.llBg, R.drawable.activity_red_2_bg);
                        }
                        if (baseViewHolder != null) {
                            // The flux card shows a single award amount, chosen from two candidate
                            // fields below.
                            baseViewHolder.setImageResource(R.id.ivDeposit, R.drawable.activity_flux_service);
                        }
                        if (baseViewHolder != null) {
                            baseViewHolder.setText(R.id.tvActivityName, "流量奖励活动");
                        }

                        if (baseViewHolder != null) {
                            baseViewHolder.setGone(R.id.tvActivityTime, false);
                        }
                        if (baseViewHolder != null) {
                            baseViewHolder.setGone(R.id.tvActivityState, false);
                        }

                        setSectionsGone(baseViewHolder, false, false, false, false, true, false, false);

                        // null or blank counts as empty
                        String serveAwardAmount = item.getServeAwardAmount();
                        boolean isFirstLayCollEmpty = serveAwardAmount == null || StringsKt.isBlank(serveAwardAmount);
                        // The first award wins whenever it is non-blank; the second is read only
                        // when the first is null or whitespace. So "" and "8" yields "8元",
                        // labelled as the non-first award. If both are blank, neither
                        // tvFluxServiceAward nor tvName is written in this branch.
                        if (!isFirstLayCollEmpty) {
                            if (baseViewHolder != null) {
                                baseViewHolder.setText(R.id.tvFluxServiceAward, item.getServeAwardAmount() + "元");
                            }
                            if (baseViewHolder != null) {
                                baseViewHolder.setText(R.id.tvName, "单个商户流量服务奖励");
                            }
                        } else {
                            String secondServeAwardAmount = item.getSecondServeAwardAmount();
                            boolean isSecondCollEmpty = secondServeAwardAmount == null || StringsKt.isBlank(secondServeAwardAmount);
                            if (!isSecondCollEmpty) {
                                if (baseViewHolder != null) {
                                    baseViewHolder.setText(R.id.tvFluxServiceAward, item.getSecondServeAwardAmount() + "元");
                                }
                                if (baseViewHolder != null) {
                                    baseViewHolder.setText(R.id.tvName, "非首次流量服务奖励");
                                }
                            }
                        }

                        // Maps the settlement code to a label: "M" gives 月结 (monthly), "D" gives
                        // 日结 (daily), and null or any other code falls back to "--".
                        if (baseViewHolder != null) {
                            String awardSettlementType = item.getAwardSettlementType();
                            String timeStr = "--";
                            if (awardSettlementType != null) {
                                switch (awardSettlementType) {
                                    case "M":
                                        timeStr = "月结";
                                        break;
                                    case "D":
                                        timeStr = "日结";
                                        break;
                                }
                            }
                            baseViewHolder.setText(R.id.tvFluxServiceAwardTime, timeStr);
                        }
                        if (baseViewHolder != null) {
                            baseViewHolder.setText(R.id.tvConfiguration, "由直属上级给直属下级进行配置");
                        }
                        break;
                    case "11":

                        if (baseViewHolder != null) {
                            baseViewHolder.setBackgroundRes(R.id.llBg, R.drawable.activity_red_2_bg);
                        }
                        if (baseViewHolder != null) {
                            baseViewHolder.setImageResource(R.id.ivDeposit, R.drawable.activity_fee_back);
                        }
                        if (baseViewHolder != null) {
                            baseViewHolder.setText(R.id.tvActivityName, "回馈奖励活动");
                        }

                        if (baseViewHolder != null) {
                            baseViewHolder.setGone(R.id.tvActivityTime, false);
                        }
                        if (baseViewHolder != null) {
                            baseViewHolder.setGone(R.id.tvActivityState, false);
                        }

                        setSectionsGone(baseViewHolder, false, false, false, false, false, true, false);

                        if (baseViewHolder != null) {
                            // For example, a rate of 2 renders "2%*商户交易额", and an activation day
                            // count of 30 gives "激活满30天" in the period text.
                            baseViewHolder.setText(R.id.tvFeeBackAwardPercent, item.getFeedbackAwardRate() + "%*商户交易额");
                        }
                        if (baseViewHolder != null) {
                            baseViewHolder.setText(R.id.tvFeeBackAwardPeriod, "激活满" + item.getActivationDay() + "天");
                        }
                        if (baseViewHolder != null) {
                            baseViewHolder.setText(R.id.tvConfiguration, "由直属上级给直属下级进行配置");
                        }
                        break;
                    case "12":
                        break;
                }
            }
        }
    }

    /**
     * Shared header binding for types 1 and 2. It sets the name and the "活动时间：start~end" text,
     * makes the time and status views visible, then styles the status from activityTime. Any
     * activityTime other than "0", "1" or "2", including null, leaves the background, status text
     * and colour from the last binding. Callers that want the time hidden must hide it after this
     * returns.
     */
    public void bindActivityInfo(BaseViewHolder baseViewHolder, ActivityListResponse item) {
        if (item != null) {
            if (baseViewHolder != null) {
                baseViewHolder.setText(R.id.tvActivityName, item.getActivityName());
            }
            if (baseViewHolder != null) {
                baseViewHolder.setGone(R.id.tvActivityTime, true);
            }
            if (baseViewHolder != null) {
                baseViewHolder.setText(R.id.tvActivityTime, "活动时间：" + item.getStartDate() + "~" + item.getEndDate());
            }
            if (baseViewHolder != null) {
                baseViewHolder.setGone(R.id.tvActivityState, true);
            }
            String activityTime = item.getActivityTime();
            if (activityTime != null) {
                // "0", "1" and "2" select the blue, gray and red card backgrounds with the status
                // texts 未开始 (not started), 已结束 (ended) and 进行中 (in progress), each with its own
                // text colour.
                switch (activityTime) {
                    case "0":
                        if (baseViewHolder != null) {
                            baseViewHolder.setBackgroundRes(R.id.llBg, R.drawable.activity_blue_bg);
                        }
                        if (baseViewHolder != null) {
                            baseViewHolder.setText(R.id.tvActivityState, "未开始");
                        }
                        if (baseViewHolder != null) {
                            // The colour is parsed from a hex string on every bind; the same three
                            // literals are reused for each row with that status.
                            baseViewHolder.setTextColor(R.id.tvActivityState, Color.parseColor("#8AAFFF"));
                        }
                        break;
                    case "1":
                        if (baseViewHolder != null) {
                            baseViewHolder.setBackgroundRes(R.id.llBg, R.drawable.activity_gray_bg);
                        }
                        if (baseViewHolder != null) {
                            baseViewHolder.setText(R.id.tvActivityState, "已结束");
                        }
                        if (baseViewHolder != null) {
                            baseViewHolder.setTextColor(R.id.tvActivityState, Color.parseColor("#999999"));
                        }
                        break;
                    case "2":
                        if (baseViewHolder != null) {
                            baseViewHolder.setBackgroundRes(R.id.llBg, R.drawable.activity_red_2_bg);
                        }
                        if (baseViewHolder != null) {
                            baseViewHolder.setText(R.id.tvActivityState, "进行中");
                        }
                        if (baseViewHolder != null) {
                            baseViewHolder.setTextColor(R.id.tvActivityState, Color.parseColor("#F91822"));
                        }
                        break;
                }
            }

        }
    }

    /**
     * Takes one flag per detail block and applies them in a fixed order, from llDeposit through
     * llTableView. Every block is written on each call, which clears any block a recycled row
     * showed for its former type. Every caller passes true for exactly one block and false for
     * llTableView.
     */
    private void setSectionsGone(BaseViewHolder baseViewHolder, boolean isDeposit, boolean isStandard, boolean isOrganization, boolean isAllowance, boolean isFluxServiceActivity, boolean isFeeBackAwardActivity, boolean isTableView) {
        if (baseViewHolder != null) {
            baseViewHolder.setGone(R.id.llDeposit, isDeposit);
        }
        if (baseViewHolder != null) {
            baseViewHolder.setGone(R.id.llStandard, isStandard);
        }
        if (baseViewHolder != null) {
            baseViewHolder.setGone(R.id.llOrganization, isOrganization);
        }
        if (baseViewHolder != null) {
            baseViewHolder.setGone(R.id.llAllowance, isAllowance);
        }
        if (baseViewHolder != null) {
            baseViewHolder.setGone(R.id.llFluxServiceActivity, isFluxServiceActivity);
        }
        if (baseViewHolder != null) {
            baseViewHolder.setGone(R.id.llFeeBackAwardActivity, isFeeBackAwardActivity);
        }
        if (baseViewHolder != null) {
            baseViewHolder.setGone(R.id.llTableView, isTableView);
        }
    }
}
