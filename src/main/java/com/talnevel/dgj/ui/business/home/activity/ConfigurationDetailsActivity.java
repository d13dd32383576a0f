/*
 * Shows the details of one activity and one organization's configuration for it, taken from
 * parcelables in the launching intent. initViews sets the title from the activity type. It then
 * fills the header and the collapsible isShow section from the activity, and the llContent section
 * from the configuration. Each section picks its rows by the type string and rebuilds its
 * container through renderItems. Tapping tvModify opens ModifyConfigurationActivity for a result,
 * and a success result closes this screen with success too. Tapping llScaling collapses or expands
 * the activity section, and every view lookup goes through a per-activity id cache.
 */
package com.talnevel.dgj.ui.business.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.OrgAwardRatioItem;
import com.talnevel.dgj.entity.common.CommonCustomRequest;
import com.talnevel.dgj.entity.response.ConfigurationListResponse;
import com.talnevel.dgj.entity.response.DefaultActivityResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.util.ext.AppConfigUtil;
import com.talnevel.dgj.util.ext.ContextKt;
import com.talnevel.dgj.util.ext.ViewUtils;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * @description:配置详情
 */
public final class ConfigurationDetailsActivity extends UenBaseActivity implements View.OnClickListener {

    /**
     * Fills the three data fields that initViews and the click handler read later. A missing key
     * leaves its field null, and every show method then skips its content.
     */
    @Override
    public void readIntentExtras() {
        {
            Intent intent = getIntent();
            if (intent != null) {
                // The keys are "data" for the activity, "配置活动" for the configuration and
                // "tradeType" for the award ratios. The modify screen is later sent the ratios
                // under a different key, "orgAward".
                this.activityData = intent.getParcelableExtra("data");
                this.configData = intent.getParcelableExtra("配置活动");
                this.awardRatioItem = intent.getParcelableExtra("tradeType");
            }
        }
        // The activity-time line starts hidden. showActivityDetails makes it visible again only
        // for types "1" and "2", so every other type keeps it hidden.
        TextView textView = (TextView) findViewCached(R.id.tvActivityTime);
        if (textView != null) {
            ViewUtils.hide(textView);
        }
    }

    /**
     * The title and both sections come only from fields set in readIntentExtras.
     * showActivityDetails and showConfigDetails write to separate views (tvActivityName,
     * tvActivityTime, ivDeposit and isShow against tvOrgName and llContent), so neither overwrites
     * the other.
     */
    @Override
    public void initViews() {
        DefaultActivityResponse defaultActivityResponse = this.activityData;

        TextView tvCenter = (TextView)findViewCached(R.id.tvCenter);

        // A null activity, or a null type, falls through to the default title in titleForType.
        tvCenter.setText(titleForType(defaultActivityResponse != null ? defaultActivityResponse.getActivityType() : null));
        showActivityDetails();
        showConfigDetails();
    }

    /**
     * Writes the organization name and fills llContent from configData, choosing rows by its
     * activity type. A null configData, a null type, type "12" or any unmatched type leaves
     * llContent as the layout defines it. For example, type "1" lists the deposit amounts and type
     * "2" lists the device cashback amounts.
     */
    @SuppressLint("SetTextI18n")
    private final void showConfigDetails() {
        ConfigurationListResponse item = this.configData;
        if(item != null) {
            TextView textView11 = (TextView)findViewCached(R.id.tvOrgName);
            textView11.setText((CharSequence) item.getOrgName());
            String activityType = item.getActivityType();
            if(activityType != null) {
                // The case is chosen by the string's hash, and the equals call then confirms the
                // exact text, because different strings can share a hash.
                switch(activityType.hashCode()) {
                    case 49:
                        if(activityType.equals("1")) {
                            showDepositDetails(item);
                            break;
                        }
                        break;
                    case 50:
                        if(activityType.equals("2")) {
                            showDeviceDetails(item);
                            break;
                        }
                        break;
                    case 1567:
                        if(activityType.equals("10")) {
                            // When the app's odName string resource is "dgj", the first-time and
                            // later service awards get separate rows. Otherwise there is one row
                            // with serveAwardAmount followed by the unit, with no blank check.
                            if(Intrinsics.areEqual(getString(R.string.odName), "dgj")) {
                                ArrayList listOf = new ArrayList();
                                CharSequence serveAwardAmount = (CharSequence) item.getServeAwardAmount();
                                // isBlank is true for empty or whitespace-only text, so an amount
                                // of "  " adds no row, the same as null.
                                boolean serveAwardAmountNotEmpty = !(serveAwardAmount == null || StringsKt.isBlank(serveAwardAmount));
                                if(serveAwardAmountNotEmpty) {
                                    listOf.add(new CommonCustomRequest("单个商户首次流量服务奖励", item.getServeAwardAmount() + "元"));
                                }
                                CharSequence secondServeAwardAmount = (CharSequence) item.getSecondServeAwardAmount();
                                boolean secondServeAwardAmountIsEmpty = secondServeAwardAmount == null || StringsKt.isBlank(secondServeAwardAmount);
                                if(!secondServeAwardAmountIsEmpty) {
                                    listOf.add(new CommonCustomRequest("非首次流量服务奖励", item.getSecondServeAwardAmount() + "元"));
                                }
                                // If both amounts are blank, the list is empty and renderItems
                                // only clears llContent.
                                renderItems(listOf, (LinearLayout)findViewCached(R.id.llContent));
                                break;
                            } else {
                                renderItems(kotlin.collections.CollectionsKt.listOf(new CommonCustomRequest("单个商户流量服务奖励", item.getServeAwardAmount() + "元")), (LinearLayout)findViewCached(R.id.llContent));
                                break;
                            }
                        }
                        break;
                    case 1568:
                        if(activityType.equals("11")) {
                            // The rate is shown with a percent sign, so a feedbackAwardRate of
                            // "0.5" displays as "0.5%". A null rate is concatenated as the text
                            // null.
                            renderItems(kotlin.collections.CollectionsKt.listOf(new CommonCustomRequest("回馈奖励参数", item.getFeedbackAwardRate() + "%")), (LinearLayout)findViewCached(R.id.llContent));
                        }
                        break;
                    case 1569:
                        // Type "12" matches but adds nothing, so llContent keeps its layout
                        // children.
                        if(activityType.equals("12")) {
                            break;
                        }
                        break;
                    case 56:
                        if(activityType.equals("8")) {
                            // When AppConfigUtil.isCrashReportEnabled() is false, one row shows
                            // rewardRate with the per-transaction suffix. When it is true,
                            // showRatios(false) lists the five per-channel ratios from configData
                            // instead.
                            if(!AppConfigUtil.isCrashReportEnabled()) {
                                renderItems(kotlin.collections.CollectionsKt.listOf(new CommonCustomRequest("机构奖励", item.getRewardRate() + "%*单笔交易额")), (LinearLayout)findViewCached(R.id.llContent));
                                break;
                            } else {
                                showRatios(false);
                                break;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Adds one row for each deposit field that is not null, in a fixed order: daily cashback,
     * monthly cashback, deposit reward, shop return and agent return. Only null is skipped, so an
     * empty string still adds a row with an empty value. Values are shown as received, with no
     * unit.
     */
    @SuppressLint("SetTextI18n")
    private final void showDepositDetails(ConfigurationListResponse activityData) {
        ArrayList list = new ArrayList();
        String depositCashbackAmountD = activityData.getDepositCashbackAmountD();
        if(depositCashbackAmountD != null) {
            list.add(new CommonCustomRequest("激活返现（日结）", depositCashbackAmountD));
        }
        String depositCashbackAmountM = activityData.getDepositCashbackAmountM();
        if(depositCashbackAmountM != null) {
            list.add(new CommonCustomRequest("激活返现（月结）", depositCashbackAmountM));
        }
        String depositRewardAmount = activityData.getDepositRewardAmount();
        if(depositRewardAmount != null) {
            list.add(new CommonCustomRequest("押金奖励", depositRewardAmount));
        }
        String depositShopReturn = activityData.getDepositShopReturn();
        if(depositShopReturn != null) {
            list.add(new CommonCustomRequest("押金退还商户金额", depositShopReturn));
        }
        String depositAgentReturn = activityData.getDepositAgentReturn();
        if(depositAgentReturn != null) {
            list.add(new CommonCustomRequest("押金退还直属机构/直营金额", depositAgentReturn));
        }
        renderItems(list, (LinearLayout)findViewCached(R.id.llContent));
    }

    /**
     * Adds one row for each device cashback field that is not null: daily, monthly, first-time and
     * second/third-time amounts, in that order. Empty strings still add a row.
     */
    @SuppressLint("SetTextI18n")
    private final void showDeviceDetails(ConfigurationListResponse activityData) {
        ArrayList list = new ArrayList();
        String deviceCashbackAmountD = activityData.getDeviceCashbackAmountD();
        if(deviceCashbackAmountD != null) {
            list.add(new CommonCustomRequest("首次达标返现金额（日结）", deviceCashbackAmountD));
        }
        String deviceCashbackAmountM = activityData.getDeviceCashbackAmountM();
        if(deviceCashbackAmountM != null) {
            list.add(new CommonCustomRequest("首次达标返现金额（月结）", deviceCashbackAmountM));
        }
        String deviceCashbackAmount = activityData.getDeviceCashbackAmount();
        if(deviceCashbackAmount != null) {
            list.add(new CommonCustomRequest("首次达标返现金额", deviceCashbackAmount));
        }
        String deviceCashbackAmount2 = activityData.getDeviceCashbackAmount2();
        if(deviceCashbackAmount2 != null) {
            list.add(new CommonCustomRequest("第2&3次达标返现金额", deviceCashbackAmount2));
        }
        renderItems(list, (LinearLayout)findViewCached(R.id.llContent));
    }

    /**
     * Sets the activity name and its "start~end" time text, then picks the header icon and the
     * isShow rows by activity type. A null activity or null type leaves the header and isShow
     * untouched. Types "10", "11" and "8" hide the time line again, in case it was shown.
     */
    @SuppressLint("SetTextI18n")
    private final void showActivityDetails() {
        DefaultActivityResponse reponse = this.activityData;
        if(reponse != null) {
            TextView textView10 = (TextView)findViewCached(R.id.tvActivityName);
            textView10.setText((CharSequence) reponse.getActivityName());
            TextView textView11 = (TextView)findViewCached(R.id.tvActivityTime);
            // A null start or end date is concatenated as the text null, so this line always holds
            // some text even while hidden.
            textView11.setText((CharSequence) ("活动时间：" + reponse.getStartDate() + "~" + reponse.getEndDate()));
            String activityType = reponse.getActivityType();
            if(activityType != null) {
                switch(activityType.hashCode()) {
                    case 49:
                        if(activityType.equals("1")) {
                            ((ImageView)findViewCached(R.id.ivDeposit)).setImageResource(R.drawable.activity_deposit);
                            ViewUtils.show(textView11);
                            showDepositItems(reponse);
                            break;
                        }
                        break;
                    case 50:
                        if(activityType.equals("2")) {
                            ((ImageView)findViewCached(R.id.ivDeposit)).setImageResource(R.drawable.activity_no_deposit);
                            ViewUtils.show(textView11);
                            showDeviceItems(reponse);
                            break;
                        }
                        break;
                    case 1567:
                        if(activityType.equals("10")) {
                            ((ImageView)findViewCached(R.id.ivDeposit)).setImageResource(R.drawable.activity_flux_service);
                            // findViewCached returns the same instance as textView11 here, so this
                            // hides the line just filled in.
                            TextView textView = (TextView)findViewCached(R.id.tvActivityTime);
                            ViewUtils.hide(textView);
                            // Only the "dgj" branch adds to this list. The other branch renders
                            // its own one-item list.
                            ArrayList list = new ArrayList();
                            // The condition is the negation of the one in showConfigDetails, but
                            // the branch outcomes match it: a single row when odName is not "dgj",
                            // two rows guarded by blank checks when it is.
                            if(!Intrinsics.areEqual(getString(R.string.odName), "dgj")) {
                                CommonCustomRequest record1 = new CommonCustomRequest("单个商户流量服务奖励", reponse.getServeAwardAmount() + "元");
                                renderItems(kotlin.collections.CollectionsKt.listOf(record1), (LinearLayout)findViewCached(R.id.isShow));
                            } else {
                                CharSequence serveAwardAmount = reponse.getServeAwardAmount();
                                boolean isServeAwardAmountNotEmpty = !(serveAwardAmount == null || StringsKt.isBlank(serveAwardAmount));
                                if(isServeAwardAmountNotEmpty) {
                                    list.add(new CommonCustomRequest("单个商户首次流量服务奖励", reponse.getServeAwardAmount() + "元"));
                                }
                                CharSequence secondServeAwardAmount = reponse.getSecondServeAwardAmount();
                                boolean isSecondServeAwardAmountNotEmpty = !(secondServeAwardAmount == null || StringsKt.isBlank(secondServeAwardAmount));
                                if(isSecondServeAwardAmountNotEmpty) {
                                    list.add(new CommonCustomRequest("非首次流量服务奖励", reponse.getSecondServeAwardAmount() + "元"));
                                }
                                renderItems(list, (LinearLayout)findViewCached(R.id.isShow));
                            }
                            break;
                        }
                        break;
                    case 1568:
                        if(activityType.equals("11")) {
                            ((ImageView)findViewCached(R.id.ivDeposit)).setImageResource(R.drawable.activity_fee_back);
                            TextView textView1 = (TextView)findViewCached(R.id.tvActivityTime);
                            ViewUtils.hide(textView1);
                            // The same single percent row as for llContent, read from the activity
                            // instead of the configuration.
                            renderItems(kotlin.collections.CollectionsKt.listOf(new CommonCustomRequest("回馈奖励参数", reponse.getFeedbackAwardRate() + "%")), (LinearLayout)findViewCached(R.id.isShow));
                        }
                        break;
                    case 1569:
                        if(activityType.equals("12")) {
                            break;
                        }
                        break;
                    case 56:
                        if(activityType.equals("8")) {
                            ((ImageView)findViewCached(R.id.ivDeposit)).setImageResource(R.drawable.activity_organization);
                            TextView textView2 = (TextView)findViewCached(R.id.tvActivityTime);
                            ViewUtils.hide(textView2);
                            // Mirrors the type "8" branch of showConfigDetails, but the ratio list
                            // comes from awardRatioItem and goes into isShow.
                            if(!AppConfigUtil.isCrashReportEnabled()) {
                                renderItems(kotlin.collections.CollectionsKt.listOf(new CommonCustomRequest("机构奖励", reponse.getRewardRate() + "%*单笔交易额")), (LinearLayout)findViewCached(R.id.isShow));
                            } else {
                                showRatios(true);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The same rows and labels as showDepositDetails, read from the activity response and placed
     * in isShow. A label change in one of them leaves the other unchanged.
     */
    private final void showDepositItems(DefaultActivityResponse activityData) {
        ArrayList list = new ArrayList();
        String depositCashbackAmountD = activityData.getDepositCashbackAmountD();
        if(depositCashbackAmountD != null) {
            list.add(new CommonCustomRequest("激活返现（日结）", depositCashbackAmountD));
        }
        String depositCashbackAmountM = activityData.getDepositCashbackAmountM();
        if(depositCashbackAmountM != null) {
            list.add(new CommonCustomRequest("激活返现（月结）", depositCashbackAmountM));
        }
        String depositRewardAmount = activityData.getDepositRewardAmount();
        if(depositRewardAmount != null) {
            list.add(new CommonCustomRequest("押金奖励", depositRewardAmount));
        }
        String depositShopReturn = activityData.getDepositShopReturn();
        if(depositShopReturn != null) {
            list.add(new CommonCustomRequest("押金退还商户金额", depositShopReturn));
        }
        String depositAgentReturn = activityData.getDepositAgentReturn();
        if(depositAgentReturn != null) {
            list.add(new CommonCustomRequest("押金退还直属机构/直营金额", depositAgentReturn));
        }
        renderItems(list, (LinearLayout)findViewCached(R.id.isShow));
    }

    /**
     * The activity-response version of showDeviceDetails, rendering into isShow.
     */
    private final void showDeviceItems(DefaultActivityResponse activityData) {
        ArrayList list = new ArrayList();
        String deviceCashbackAmountD = activityData.getDeviceCashbackAmountD();
        if(deviceCashbackAmountD != null) {
            list.add(new CommonCustomRequest("首次达标返现金额（日结）", deviceCashbackAmountD));
        }
        String deviceCashbackAmountM = activityData.getDeviceCashbackAmountM();
        if(deviceCashbackAmountM != null) {
            list.add(new CommonCustomRequest("首次达标返现金额（月结）", deviceCashbackAmountM));
        }
        String deviceCashbackAmount = activityData.getDeviceCashbackAmount();
        if(deviceCashbackAmount != null) {
            list.add(new CommonCustomRequest("首次达标返现金额", deviceCashbackAmount));
        }
        String deviceCashbackAmount2 = activityData.getDeviceCashbackAmount2();
        if(deviceCashbackAmount2 != null) {
            list.add(new CommonCustomRequest("第2&3次达标返现金额", deviceCashbackAmount2));
        }
        renderItems(list, (LinearLayout)findViewCached(R.id.isShow));
    }

    // organization: ratios of the award item go into isShow; otherwise ratios of the configuration go into llContent
    private final void showRatios(boolean organization) {
        // Each of the five channel ratios adds a row only when it is not null, with the suffix
        // "%*单笔交易额". For example, a t0Ratio of "0.6" becomes "0.6%*单笔交易额".
        ArrayList list = new ArrayList();
        if(organization) {
            OrgAwardRatioItem orgAward = this.awardRatioItem;
            if(orgAward != null) {
                String yxfRatio = orgAward.getYxfRatio();
                if(yxfRatio != null) {
                    list.add(new CommonCustomRequest("优选付：", yxfRatio + "%*单笔交易额"));
                }
                String t0Ratio = orgAward.getT0Ratio();
                if(t0Ratio != null) {
                    list.add(new CommonCustomRequest("刷卡T0：", t0Ratio + "%*单笔交易额"));
                }
                String t1Ratio = orgAward.getT1Ratio();
                if(t1Ratio != null) {
                    list.add(new CommonCustomRequest("刷卡T1：", t1Ratio + "%*单笔交易额"));
                }
                String ysfRatio = orgAward.getYsfRatio();
                if(ysfRatio != null) {
                    list.add(new CommonCustomRequest("手机Pay：", ysfRatio + "%*单笔交易额"));
                }
                String wxRatio = orgAward.getWxRatio();
                if(wxRatio != null) {
                    list.add(new CommonCustomRequest("微信/支付宝：", wxRatio + "%*单笔交易额"));
                }
            }
            // This runs even when awardRatioItem is null. The empty list then just clears isShow.
            renderItems(list, (LinearLayout)findViewCached(R.id.isShow));
        } else {
            ConfigurationListResponse configData = this.configData;
            if(configData != null) {
                String yxfRatio = configData.getYxfRatio();
                if(yxfRatio != null) {
                    list.add(new CommonCustomRequest("优选付：", yxfRatio + "%*单笔交易额"));
                }
                String t0Ratio = configData.getT0Ratio();
                if(t0Ratio != null) {
                    list.add(new CommonCustomRequest("刷卡T0：", t0Ratio + "%*单笔交易额"));
                }
                String t1Ratio = configData.getT1Ratio();
                if(t1Ratio != null) {
                    list.add(new CommonCustomRequest("刷卡T1：", t1Ratio + "%*单笔交易额"));
                }
                String ysfRatio = configData.getYsfRatio();
                if(ysfRatio != null) {
                    list.add(new CommonCustomRequest("手机Pay：", ysfRatio + "%*单笔交易额"));
                }
                String wxRatio = configData.getWxRatio();
                if(wxRatio != null) {
                    list.add(new CommonCustomRequest("微信/支付宝：", wxRatio + "%*单笔交易额"));
                }
            }
            // A null configData likewise leaves an empty list, which clears llContent.
            renderItems(list, (LinearLayout)findViewCached(R.id.llContent));
        }
    }

    /**
     * Both clickable views route to this activity's onClick, which tells them apart by comparing
     * against the cached instances.
     */
    @Override
    public void initData() {
        ((TextView)findViewCached(R.id.tvModify)).setOnClickListener(this);
        ((LinearLayout)findViewCached(R.id.llScaling)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Intrinsics.areEqual falls back to equals, which View does not override, so this is an
        // identity check. It works because findViewCached returns the same object on every call.
        if(Intrinsics.areEqual(v, (TextView)findViewCached(R.id.tvModify))) {
            // A null configData puts null values for the four organization extras instead of
            // skipping them. The title is recomputed here with the same rule initViews used.
            Pair[] params = new Pair[7];
            ConfigurationListResponse configData = this.configData;
            params[0] = TuplesKt.to("orgId", configData == null ? null : configData.getOrgId());
            ConfigurationListResponse configData1 = this.configData;
            params[1] = TuplesKt.to("orgName", configData1 == null ? null : configData1.getOrgName());
            ConfigurationListResponse configData2 = this.configData;
            // The modify screen receives the combined depositCashbackAmount, not the daily or
            // monthly values shown in the rows.
            params[2] = TuplesKt.to("cashBackAmount", configData2 == null ? null : configData2.getDepositCashbackAmount());
            ConfigurationListResponse configData3 = this.configData;
            params[3] = TuplesKt.to("shopAmount", configData3 == null ? null : configData3.getDepositShopReturn());
            DefaultActivityResponse activityData = this.activityData;
            params[4] = TuplesKt.to("title", titleForType(activityData == null ? null : activityData.getActivityType()));
            params[5] = TuplesKt.to("orgAward", awardRatioItem);
            params[6] = TuplesKt.to("data", this.activityData);
            // Request code 100 is the only code onActivityResult reacts to.
            AnkoInternals.internalStartActivityForResult(this, ModifyConfigurationActivity.class, 100, params);
        } else if(Intrinsics.areEqual(v, (LinearLayout)findViewCached(R.id.llScaling))) {
            LinearLayout isShow = (LinearLayout)findViewCached(R.id.isShow);
            // Any state other than VISIBLE and GONE, such as INVISIBLE, leaves the section untouched.
            switch(isShow.getVisibility()) {
                // Collapsing hides both the rows in isShow and llTableView, and turns the arrow
                // down.
                case View.VISIBLE:
                    LinearLayout isShow1 = (LinearLayout)findViewCached(R.id.isShow);
                    ViewUtils.hide(isShow1);
                    LinearLayout llTableView = (LinearLayout)findViewCached(R.id.llTableView);
                    ViewUtils.hide(llTableView);
                    ((ImageView)findViewCached(R.id.ivScaling)).setImageResource(R.drawable.activity_yellow_down);
                    break;
                // Expanding restores isShow, but restores llTableView only when tableVisible is
                // true, then turns the arrow up.
                case View.GONE:
                    LinearLayout isShow2 = (LinearLayout)findViewCached(R.id.isShow);
                    ViewUtils.show(isShow2);
                    if(tableVisible) {
                        LinearLayout llTableView1 = (LinearLayout)findViewCached(R.id.llTableView);
                        ViewUtils.show(llTableView1);
                    }
                    ((ImageView)findViewCached(R.id.ivScaling)).setImageResource(R.drawable.activity_yellow_up);
                    break;
            }
        }
    }

    /**
     * Maps "10", "11" and "8" to their own titles and everything else, including null, to the
     * organization-activity default. For example, "11" returns "回馈奖励配置详情".
     */
    private final String titleForType(String activityType) {
        String title = "机构活动配置详情";
        if(activityType != null) {
            switch(activityType.hashCode()) {
                case 1567:
                    if(activityType.equals("10")) {
                        return "流量服务奖励配置详情";
                    }
                    return title;
                // A string that hashes like "11" but is not "11" falls through to the "8" check,
                // fails it and ends at the default return.
                case 1568:
                    if(activityType.equals("11")) {
                        return "回馈奖励配置详情";
                    }
                case 56:
                    if(activityType.equals("8")) {
                        return "机构奖励配置详情";
                    }
                default:
                    return title;
            }
        }
        return title;
    }

    /**
     * Reacts only to request 100 with RESULT_OK (-1). It then sets this screen's result to
     * RESULT_OK and finishes, passing the success back to the screen that opened this one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean flag = true;
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode != 100 || resultCode != -1) {
            flag = false;
        }

        if(flag) {
            setResult(-1);
            finish();
        }
    }

    /**
     * The layout supplies every id this class looks up, including isShow, llContent, llTableView
     * and the scaling controls.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_configuration_details;
    }

    /**
     * Checked only when expanding, to decide whether llTableView reappears together with isShow.
     */
    private boolean tableVisible;
    /**
     * The source of the title, the header, the isShow rows and the "data" extra given to the
     * modify screen.
     */
    private DefaultActivityResponse activityData;
    /**
     * The source of the organization name, the llContent rows and the organization extras given to
     * the modify screen.
     */
    private ConfigurationListResponse configData;
    /**
     * Supplies the ratios for type "8" in isShow when the config flag is on. It is also forwarded
     * unchanged as "orgAward".
     */
    private OrgAwardRatioItem awardRatioItem;
    /**
     * Maps view ids to views. It is created on the first lookup.
     */
    private HashMap _$_findViewCache;

    /**
     * Clears the container, then inflates one view_common_activity_management row per item in list
     * order, setting tvText to the label and tvData to the value. With a null container, rows are
     * still inflated but never attached. With a null list, the container is only cleared.
     */
    private final void renderItems(List<CommonCustomRequest> items, LinearLayout viewGroup) {
        if(viewGroup != null) {
            viewGroup.removeAllViews();
        }

        if(items != null) {
            Iterator i = items.iterator();
            while(true) {
                if(!i.hasNext()) {
                    break;
                }
                CommonCustomRequest item = (CommonCustomRequest) i.next();
                View view = ContextKt.inflateView(this, R.layout.view_common_activity_management);
                TextView tvText = (TextView)view.findViewById(R.id.tvText);
                if(tvText != null) {
                    tvText.setText((CharSequence) item.getText());
                }
                TextView tvData = (TextView)view.findViewById(R.id.tvData);
                if(tvData != null) {
                    tvData.setText((CharSequence) item.getData());
                }
                if(viewGroup != null) {
                    viewGroup.addView(view);
                }
            }
        }
    }

    /**
     * On a cache miss it calls findViewById and stores the result. A stored null reads back as a
     * miss, so a missing id is searched again on every call. For example, the first call for
     * tvCenter searches the hierarchy and later calls return that same instance.
     */
    @Override
    public View findViewCached(int viewId) {
        if(this._$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }

        View cachedView = (View)_$_findViewCache.get(Integer.valueOf(viewId));
        if(cachedView == null) {
            cachedView = findViewById(viewId);
            _$_findViewCache.put(Integer.valueOf(viewId), cachedView);
            return cachedView;
        }
        return cachedView;
    }

    /**
     * The companion holds no members of its own. Its public constructor takes a
     * DefaultConstructorMarker and simply delegates to the private one.
     */
    public static final com.talnevel.dgj.ui.business.home.activity.ConfigurationDetailsActivity.Companion Companion = new com.talnevel.dgj.ui.business.home.activity.ConfigurationDetailsActivity.Companion(null);
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
