/*
 * Shows an organization's current reward settings for one activity, lets the user enter new
 * values, checks them against server-supplied bounds and sends them through the presenter. Intent
 * extras fill the activity, ratio and organization fields. setupActivityView then branches on the
 * activity type code to choose the visible input rows, fill a summary of current values and
 * request the bounds for that type. The presenter answers through showStandardRange, which stores
 * the bounds, prints them beside the inputs and, when the activity has deposit tiers, passes their
 * ranges to a list adapter. A save click dispatches on the same type code to a submit method that
 * stops with a toast on an empty or out-of-range value, or otherwise sends an
 * UpdateConfigurationRequest; showUpdateSuccess then returns RESULT_OK and closes the screen.
 */
package com.talnevel.dgj.ui.business.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import com.talnevel.dgj.R;
import com.talnevel.dgj.adapter.ActivityListDepositItemAdapter;
import com.talnevel.dgj.entity.OrgAwardRatioItem;
import com.talnevel.dgj.entity.common.CommonCustomRequest;
import com.talnevel.dgj.entity.request.StandardRangeRequest;
import com.talnevel.dgj.entity.request.UpdateConfigurationRequest;
import com.talnevel.dgj.entity.response.DefaultActivityResponse;
import com.talnevel.dgj.entity.response.DepositATOListItem;
import com.talnevel.dgj.entity.response.StandardRangeResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.util.common.FormValidator;
import com.talnevel.dgj.util.ext.AppConfigUtil;
import com.talnevel.dgj.util.ext.ContextKt;
import com.talnevel.dgj.util.ext.ViewUtils;
import com.talnevel.utilslib.widget.formatEditText.FormatEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Edits the reward configuration of an activity for an organization.
 */
public final class ModifyConfigurationJzsActivity extends UenBaseActivity implements View.OnClickListener, StandardRangeContract.StandardRangeView {

    /**
     * The single shared instance of the nested Companion class, created when the class loads.
     */
    public static final Companion Companion = new Companion();

    /**
     * Map from view id to the view found for it, created on first use by _$_findCachedViewById so
     * that repeated lookups of the same id skip findViewById.
     */
    private HashMap<Integer, View> _$_findViewCache;

    /**
     * Created in initViews with this activity as both context and view. Every call to it is
     * guarded by a null check, so calls made before initViews are skipped without error.
     */
    private StandardRangeContract.StandardRangePresenter presenter;

    /**
     * Bounds last delivered to showStandardRange. It stays null until the presenter answers. While
     * it is null, every checkRange call in the submit methods receives null bounds and therefore
     * accepts any value.
     */
    private StandardRangeResponse standardRange;

    /**
     * Set to true only when showStandardRange finds a non-empty deposit tier list. The collapse
     * toggle in onClick reads it, so reopening the section shows the tier table only when there is
     * one.
     */
    private boolean tableVisible;

    /**
     * Activity being edited, read from the "data" extra. Its type code drives both
     * setupActivityView and the save dispatch in onClick. When it is null, the screen shows only
     * the organization name and save does nothing.
     */
    private DefaultActivityResponse activityResponse;

    /**
     * Per-channel ratios from the "orgAward" extra. In per-channel mode, each non-null ratio
     * decides whether its row is shown and whether its input is required on save.
     */
    private OrgAwardRatioItem orgAwardRatio;

    /**
     * Organization id from the intent. It defaults to an empty string, so the bounds and update
     * requests never carry null in this position.
     */
    private String orgId = "";

    /**
     * Shown in the header by setupActivityView; it stays empty when the extra is missing.
     */
    private String orgName = "";

    /**
     * Copies the intent extras into fields. setupActivityView and every submit method read these
     * fields, so this must run before initViews for the screen to show anything. With a null
     * intent, every field keeps its default.
     */
    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Sets the title bar text here, falling back to an empty string when the "title" extra
            // is absent.
            TextView tvCenter = (TextView) _$_findCachedViewById(R.id.tvCenter);
            String title = intent.getStringExtra("title");
            tvCenter.setText(title != null ? title : "");
            activityResponse = intent.getParcelableExtra("data");
            orgAwardRatio = intent.getParcelableExtra("orgAward");
            String orgId = intent.getStringExtra("orgId");
            this.orgId = orgId != null ? orgId : "";
            String orgName = intent.getStringExtra("orgName");
            this.orgName = orgName != null ? orgName : "";
        }
    }

    @Override
    public void initViews() {
        // The presenter has to exist before setupActivityView runs, because that method asks it
        // for the bounds of the current activity type.
        presenter = new StandardRangePresenterImpl(this, this);
        setupActivityView();
        // Shows exactly one of the two organization reward layouts. The choice uses the same
        // switch that submitOrgAward and showStandardRange consult, so the inputs read on save are
        // the ones that are visible.
        if (!AppConfigUtil.isOrgAwardByDealType()) {
            LinearLayout llCommonOrgAwardConfig = (LinearLayout) _$_findCachedViewById(R.id.llCommonOrgAwardConfig);
            ViewUtils.show(llCommonOrgAwardConfig);
            View llOrgAwardConfigByDealType = _$_findCachedViewById(R.id.llOrgAwardConfigByDealType);
            ViewUtils.hide(llOrgAwardConfigByDealType);
        } else {
            LinearLayout llCommonOrgAwardConfig = (LinearLayout) _$_findCachedViewById(R.id.llCommonOrgAwardConfig);
            ViewUtils.hide(llCommonOrgAwardConfig);
            View llOrgAwardConfigByDealType = _$_findCachedViewById(R.id.llOrgAwardConfigByDealType);
            ViewUtils.show(llOrgAwardConfigByDealType);
        }
    }

    /**
     * Fills the header. For a known type code it then shows that type's input rows, builds the
     * summary of current values through showRequestItems and asks the presenter for the bounds. It
     * returns early, with only the organization name set, when the activity or its type code is
     * null.
     */
    @SuppressLint("SetTextI18n")
    private final void setupActivityView() {
        TextView tvOrgName = (TextView) _$_findCachedViewById(R.id.tvOrgName);
        tvOrgName.setText(orgName);
        DefaultActivityResponse activity = activityResponse;
        if (activity == null) {
            return;
        }
        TextView tvActivityName = (TextView) _$_findCachedViewById(R.id.tvActivityName);
        tvActivityName.setText(activity.getActivityName());
        TextView tvActivityTime = (TextView) _$_findCachedViewById(R.id.tvActivityTime);
        // The start and end dates are joined with a tilde after a fixed label. Because this is
        // string concatenation, a null date appears as the text null.
        tvActivityTime.setText("\u6d3b\u52a8\u65f6\u95f4\uff1a" + activity.getStartDate() + "~" + activity.getEndDate());
        String activityType = activity.getActivityType();
        if (activityType == null) {
            return;
        }
        // Each handled code returns from its own case. Code 12 returns with only the header
        // filled, and any other code falls to default; neither one shows inputs or loads bounds.
        switch (activityType) {
            // Type 1 shows the deposit bonus row in addition to the cashback rows. Its summary
            // starts with the deposit amount and the deposit reward, followed by the shared
            // cashback rows.
            case "1": {
                ((ImageView) _$_findCachedViewById(R.id.ivDeposit)).setImageResource(R.drawable.activity_deposit);
                ViewUtils.show(_$_findCachedViewById(R.id.llDepositBonus));
                // Without day/month cashback, the three fixed cashback rows are always shown. With
                // it, each row appears only when the activity carries the matching amount. The
                // submit methods use the same null checks to decide which inputs are required, so
                // visible rows and required fields stay aligned.
                if (!AppConfigUtil.isDayMonthCashback()) {
                    ViewUtils.show(_$_findCachedViewById(R.id.llActivateCashBackJzs));
                    ViewUtils.show(_$_findCachedViewById(R.id.llOneStandardCashBack));
                    ViewUtils.show(_$_findCachedViewById(R.id.llTwoStandardCashBack));
                } else {
                    // A non-null day amount replaces the single activation row with separate day
                    // and month rows.
                    if (activity.getActivateCashbackAmountD() != null) {
                        ViewUtils.show(_$_findCachedViewById(R.id.llActivateCashBackJzsDay));
                        ViewUtils.show(_$_findCachedViewById(R.id.llActivateCashBackJzsMonth));
                    } else {
                        ViewUtils.show(_$_findCachedViewById(R.id.llActivateCashBackJzs));
                    }
                    if (activity.getFirstCashbackAmount() != null) {
                        ViewUtils.show(_$_findCachedViewById(R.id.llOneStandardCashBack));
                    }
                    if (activity.getSecondCashbackAmount() != null) {
                        ViewUtils.show(_$_findCachedViewById(R.id.llTwoStandardCashBack));
                    }
                    if (activity.getFourthCashbackAmount() != null) {
                        ViewUtils.show(_$_findCachedViewById(R.id.llFourStandardCashBack));
                    }
                }
                // Summary rows pair a fixed label with the current value taken from the activity;
                // they are only displayed and are never sent back.
                List<CommonCustomRequest> items = new ArrayList<>();
                items.add(new CommonCustomRequest("\u62bc\u91d1\u91d1\u989d\uff1a", activity.getDepositAmount()));
                items.add(new CommonCustomRequest("\u62bc\u91d1\u5956\u52b1\uff1a", activity.getDepositCashbackAmount()));
                // Types 1 and 2 share the cashback summary rows through addCashbackItems, which
                // follows the same day/month rules as the row visibility above.
                addCashbackItems(items, activity);
                showRequestItems(items);
                // Types 1 and 2 request bounds by activity number with a null third value. The
                // types further down pass a null activity number and a code instead.
                if (presenter != null) {
                    presenter.loadStandardRange(new StandardRangeRequest(orgId, activity.getActivityNo(), null));
                }
                return;
            }
            // Type 2 repeats the type 1 row logic without the deposit bonus row, which is why
            // submitNoDeposit never reads a deposit input.
            case "2": {
                ((ImageView) _$_findCachedViewById(R.id.ivDeposit)).setImageResource(R.drawable.activity_no_deposit);
                if (!AppConfigUtil.isDayMonthCashback()) {
                    ViewUtils.show(_$_findCachedViewById(R.id.llActivateCashBackJzs));
                    ViewUtils.show(_$_findCachedViewById(R.id.llOneStandardCashBack));
                    ViewUtils.show(_$_findCachedViewById(R.id.llTwoStandardCashBack));
                } else {
                    if (activity.getActivateCashbackAmountD() != null) {
                        ViewUtils.show(_$_findCachedViewById(R.id.llActivateCashBackJzsDay));
                        ViewUtils.show(_$_findCachedViewById(R.id.llActivateCashBackJzsMonth));
                    } else {
                        ViewUtils.show(_$_findCachedViewById(R.id.llActivateCashBackJzs));
                    }
                    if (activity.getFirstCashbackAmount() != null) {
                        ViewUtils.show(_$_findCachedViewById(R.id.llOneStandardCashBack));
                    }
                    if (activity.getSecondCashbackAmount() != null) {
                        ViewUtils.show(_$_findCachedViewById(R.id.llTwoStandardCashBack));
                    }
                    if (activity.getFourthCashbackAmount() != null) {
                        ViewUtils.show(_$_findCachedViewById(R.id.llFourStandardCashBack));
                    }
                }
                // The type 2 summary contains only the cashback rows, with no deposit amount or
                // deposit reward entries.
                List<CommonCustomRequest> items = new ArrayList<>();
                addCashbackItems(items, activity);
                showRequestItems(items);
                if (presenter != null) {
                    presenter.loadStandardRange(new StandardRangeRequest(orgId, activity.getActivityNo(), null));
                }
                return;
            }
            // Type 8 hides the activity time and shows the organization reward section.
            case "8": {
                ((ImageView) _$_findCachedViewById(R.id.ivDeposit)).setImageResource(R.drawable.activity_organization);
                ViewUtils.hide(_$_findCachedViewById(R.id.tvActivityTime));
                ViewUtils.show(_$_findCachedViewById(R.id.llAgenciesReward));
                // With a single organization rate, the summary has one row built as the rate
                // followed by a percent sign and a fixed suffix. Otherwise addOrgAwardItems builds
                // one row per channel.
                if (!AppConfigUtil.isOrgAwardByDealType()) {
                    showRequestItems(CollectionsKt.listOf(new CommonCustomRequest[]{new CommonCustomRequest("\u673a\u6784\u5956\u52b1",
                            activity.getRewardRate() + "%*\u5355\u7b14\u4ea4\u6613\u989d")}));
                } else {
                    addOrgAwardItems();
                }
                // Bounds for type 8 are requested with code 1, the same code that submitOrgAward
                // puts into its update request.
                if (presenter != null) {
                    presenter.loadStandardRange(new StandardRangeRequest(orgId, null, "1"));
                }
                return;
            }
            // Type 10 shows one summary row, the service award amount followed by a unit suffix,
            // and requests bounds with code 2 to match submitFluxService.
            case "10": {
                ((ImageView) _$_findCachedViewById(R.id.ivDeposit)).setImageResource(R.drawable.activity_flux_service);
                ViewUtils.hide(_$_findCachedViewById(R.id.tvActivityTime));
                ViewUtils.show(_$_findCachedViewById(R.id.llFluxServiceAward));
                showRequestItems(CollectionsKt.listOf(new CommonCustomRequest[]{new CommonCustomRequest("\u5355\u4e2a\u5546\u6237\u6d41\u91cf\u670d\u52a1\u5956\u52b1",
                        activity.getServeAwardAmount() + "\u5143")}));
                if (presenter != null) {
                    presenter.loadStandardRange(new StandardRangeRequest(orgId, null, "2"));
                }
                return;
            }
            // Type 11 shows the feedback award rate followed by a percent sign and requests bounds
            // with code 3 to match submitFeeBack.
            case "11": {
                ((ImageView) _$_findCachedViewById(R.id.ivDeposit)).setImageResource(R.drawable.activity_fee_back);
                ViewUtils.hide(_$_findCachedViewById(R.id.tvActivityTime));
                ViewUtils.show(_$_findCachedViewById(R.id.llFeeBackAward));
                showRequestItems(CollectionsKt.listOf(new CommonCustomRequest[]{new CommonCustomRequest("\u56de\u9988\u5956\u52b1\u53c2\u6570",
                        activity.getFeedbackAwardRate() + "%")}));
                if (presenter != null) {
                    presenter.loadStandardRange(new StandardRangeRequest(orgId, null, "3"));
                }
                return;
            }
            // Type 12 leaves every input hidden and loads no bounds; onClick also has no submit
            // path for it.
            case "12":
                return;
            default:
                break;
        }
    }

    /**
     * Adds the cash back rows shared by the deposit and no-deposit activities.
     */
    private void addCashbackItems(List<CommonCustomRequest> items, DefaultActivityResponse activity) {
        // Without day/month cashback, exactly three rows are always added, even when an amount is
        // null. With it, only non-null amounts add rows.
        if (!AppConfigUtil.isDayMonthCashback()) {
            items.add(new CommonCustomRequest("\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a",
                    activity.getActivateCashbackAmount()));
            items.add(new CommonCustomRequest("\u7b2c2\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a",
                    activity.getFirstCashbackAmount()));
            items.add(new CommonCustomRequest("\u7b2c3\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a",
                    activity.getSecondCashbackAmount()));
        } else {
            // The activation row uses the day label and the day value when a day amount exists.
            // Otherwise it uses the plain label and the single activation amount.
            if (activity.getActivateCashbackAmountD() != null) {
                items.add(new CommonCustomRequest("\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff08\u65e5\u7ed3\uff09\uff1a",
                        activity.getActivateCashbackAmountD()));
            } else {
                items.add(new CommonCustomRequest("\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a",
                        activity.getActivateCashbackAmount()));
            }
            // The month row depends only on its own value, so it can appear next to the plain
            // activation row when the day value is null.
            String activateCashbackAmountM = activity.getActivateCashbackAmountM();
            if (activateCashbackAmountM != null) {
                items.add(new CommonCustomRequest("\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff08\u6708\u7ed3\uff09\uff1a",
                        activateCashbackAmountM));
            }
            String firstCashbackAmount = activity.getFirstCashbackAmount();
            if (firstCashbackAmount != null) {
                items.add(new CommonCustomRequest("\u7b2c2\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a", firstCashbackAmount));
            }
            String secondCashbackAmount = activity.getSecondCashbackAmount();
            if (secondCashbackAmount != null) {
                items.add(new CommonCustomRequest("\u7b2c3\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a", secondCashbackAmount));
            }
            String fourthCashbackAmount = activity.getFourthCashbackAmount();
            if (fourthCashbackAmount != null) {
                items.add(new CommonCustomRequest("\u7b2c4\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a", fourthCashbackAmount));
            }
        }
    }

    /**
     * Registers this activity as the click listener for both the save button and the collapse
     * toggle. onClick tells the two apart by comparing against the cached views.
     */
    @Override
    public void initData() {
        Button btnSave = (Button) _$_findCachedViewById(R.id.btnSave);
        btnSave.setOnClickListener(this);
        ((LinearLayout) _$_findCachedViewById(R.id.llScaling)).setOnClickListener(this);
    }

    /**
     * A save click with a null activity, a null type code, or a code that has no submit method
     * (such as 12) does nothing.
     */
    @Override
    public void onClick(View v) {
        // The cached lookup returns the same view instance on every call, so the identity
        // comparison with v matches the clicked view.
        if (v == _$_findCachedViewById(R.id.btnSave)) {
            DefaultActivityResponse activity = activityResponse;
            if (activity != null) {
                String activityType = activity.getActivityType();
                if (activityType != null) {
                    switch (activityType) {
                        case "1":
                            submitDeposit(activity);
                            break;
                        case "2":
                            submitNoDeposit(activity);
                            break;
                        case "8":
                            submitOrgAward();
                            break;
                        case "10":
                            submitFluxService();
                            break;
                        case "11":
                            submitFeeBack();
                            break;
                        default:
                            break;
                    }
                }
            }
        } else if (v == _$_findCachedViewById(R.id.llScaling)) {
            // The summary container isShow holds the rows built by showRequestItems, and its
            // visibility is the state this toggle flips.
            LinearLayout isShow = (LinearLayout) _$_findCachedViewById(R.id.isShow);
            // Only VISIBLE and GONE flip the section. Any other visibility, such as INVISIBLE, makes
            // the click do nothing.
            switch (isShow.getVisibility()) {
                // Collapsing hides both the summary and the deposit tier table and switches the
                // arrow icon.
                case View.VISIBLE:
                    ViewUtils.hide(_$_findCachedViewById(R.id.isShow));
                    ViewUtils.hide(_$_findCachedViewById(R.id.llTableView));
                    ((ImageView) _$_findCachedViewById(R.id.ivScaling)).setImageResource(R.drawable.activity_yellow_down);
                    break;
                // Expanding always shows the summary again and switches the arrow back.
                case View.GONE:
                    ViewUtils.show(_$_findCachedViewById(R.id.isShow));
                    // The tier table reopens only when showStandardRange found tiers; otherwise it
                    // stays hidden.
                    if (tableVisible) {
                        ViewUtils.show(_$_findCachedViewById(R.id.llTableView));
                    }
                    ((ImageView) _$_findCachedViewById(R.id.ivScaling)).setImageResource(R.drawable.activity_yellow_up);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds the per-channel summary. For each non-null ratio in orgAwardRatio, it shows that
     * channel's input row and adds a summary row made of the ratio, a percent sign and a fixed
     * suffix. A channel with a null ratio keeps its input row hidden, and submitOrgAward skips
     * that input.
     */
    private final void addOrgAwardItems() {
        List<CommonCustomRequest> standardRequests = new ArrayList<>();
        OrgAwardRatioItem ratio = orgAwardRatio;
        // A null orgAwardRatio shows no channel rows and leaves the list empty.
        if (ratio != null) {
            String yxfRatio = ratio.getYxfRatio();
            if (yxfRatio != null) {
                ViewUtils.show((RelativeLayout) _$_findCachedViewById(R.id.rlOrgAwardYXF));
                standardRequests.add(new CommonCustomRequest("\u4f18\u9009\u4ed8\uff1a", yxfRatio + "%*\u5355\u7b14\u4ea4\u6613\u989d"));
            }
            String t0Ratio = ratio.getT0Ratio();
            if (t0Ratio != null) {
                ViewUtils.show((RelativeLayout) _$_findCachedViewById(R.id.rlOrgAwardT0));
                standardRequests.add(new CommonCustomRequest("\u5237\u5361T0\uff1a", t0Ratio + "%*\u5355\u7b14\u4ea4\u6613\u989d"));
            }
            String t1Ratio = ratio.getT1Ratio();
            if (t1Ratio != null) {
                ViewUtils.show((RelativeLayout) _$_findCachedViewById(R.id.rlOrgAwardT1));
                standardRequests.add(new CommonCustomRequest("\u5237\u5361T1\uff1a", t1Ratio + "%*\u5355\u7b14\u4ea4\u6613\u989d"));
            }
            String ysfRatio = ratio.getYsfRatio();
            if (ysfRatio != null) {
                ViewUtils.show((RelativeLayout) _$_findCachedViewById(R.id.rlOrgAwardYSF));
                standardRequests.add(new CommonCustomRequest("\u624b\u673aPay\uff1a", ysfRatio + "%*\u5355\u7b14\u4ea4\u6613\u989d"));
            }
            String wxRatio = ratio.getWxRatio();
            if (wxRatio != null) {
                ViewUtils.show((RelativeLayout) _$_findCachedViewById(R.id.rlOrgAwardWX));
                standardRequests.add(new CommonCustomRequest("\u5fae\u4fe1/\u652f\u4ed8\u5b9d\uff1a", wxRatio + "%*\u5355\u7b14\u4ea4\u6613\u989d"));
            }
        }
        // Called even for an empty list, so the summary container is always cleared.
        showRequestItems(standardRequests);
    }

    /**
     * Validates and sends the type 1 configuration, first rewriting three row labels. In both
     * modes the deposit bonus is required and range-checked first. The first failing check shows
     * its toast and returns without calling the presenter.
     */
    private final void submitDeposit(DefaultActivityResponse activity) {
        ((TextView) _$_findCachedViewById(R.id.tvActivateCashBackJzs)).setText("\u6fc0\u6d3b\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a");
        ((TextView) _$_findCachedViewById(R.id.tvOneStandardCashBack)).setText("\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a");
        ((TextView) _$_findCachedViewById(R.id.tvTwoStandardCashBack)).setText("\u7b2c\u4e8c\u6b21\u8fbe\u6807\u8fd4\u73b0\u91d1\u989d\uff1a");
        FormatEditText etDepositBonus = (FormatEditText) _$_findCachedViewById(R.id.etDepositBonus);
        // Every input is trimmed before it is checked, so an entry made only of spaces counts as
        // empty.
        String deposit = StringsKt.trim(etDepositBonus.getText()).toString();
        // Fixed mode reads four inputs regardless of the activity's amounts; day/month mode reads
        // only the fields whose amounts the activity carries.
        if (!AppConfigUtil.isDayMonthCashback()) {
            FormatEditText etActivate = (FormatEditText) _$_findCachedViewById(R.id.etActivateCashBackJzs);
            String activate = StringsKt.trim(etActivate.getText()).toString();
            FormatEditText etFirst = (FormatEditText) _$_findCachedViewById(R.id.etOneStandardCashBack);
            String first = StringsKt.trim(etFirst.getText()).toString();
            FormatEditText etSecond = (FormatEditText) _$_findCachedViewById(R.id.etTwoStandardCashBacks);
            String second = StringsKt.trim(etSecond.getText()).toString();
            // All four values must be present before any range check runs. A true result from
            // FormValidator.anyEmpty shows a toast and stops the submit.
            if (FormValidator.anyEmpty(deposit, activate, first, second)) {
                showToast("\u8bf7\u8f93\u5165\u53c2\u6570");
                return;
            }
            // checkRange takes the lower bound second and the upper bound third. Here the E
            // getters supply the lower bound and the S getters the upper. For example, with bounds
            // 10 and 50, an entry of 60 stops the submit, while 30 passes.
            if (checkRange(deposit, standardRange != null ? standardRange.getDepositCashbackAmountE() : null,
                    standardRange != null ? standardRange.getDepositCashbackAmountS() : null,
                    "\u8bf7\u8f93\u5165\u62bc\u91d1\u5956\u52b1\u533a\u95f4\u6570")) {
                return;
            }
            if (checkRange(activate, standardRange != null ? standardRange.getActivateCashbackAmountE() : null,
                    standardRange != null ? standardRange.getActivateCashbackAmountS() : null,
                    "\u8bf7\u8f93\u5165\u6fc0\u6d3b\u8fbe\u6807\u8fd4\u73b0\u533a\u95f4\u6570")) {
                return;
            }
            if (checkRange(first, standardRange != null ? standardRange.getFirstCashbackAmountE() : null,
                    standardRange != null ? standardRange.getFirstCashbackAmountS() : null,
                    "\u8bf7\u8f93\u5165\u9996\u6b21\u6b21\u8fbe\u6807\u533a\u95f4\u6570")) {
                return;
            }
            if (checkRange(second, standardRange != null ? standardRange.getSecondCashbackAmountE() : null,
                    standardRange != null ? standardRange.getSecondCashbackAmountS() : null,
                    "\u8bf7\u8f93\u5165\u7b2c2\u6b21\u8fbe\u6807\u533a\u95f4\u6570")) {
                return;
            }
            // The four entered values go into the deposit, activation, first and second cashback
            // positions of the request. Every other value position is null, and the trailing
            // integer arguments are passed exactly as written.
            UpdateConfigurationRequest request = new UpdateConfigurationRequest(orgId,
                    activity != null ? activity.getActivityNo() : null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, deposit, activate, first, second, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, -1966084, 31, null);
            if (presenter != null) {
                presenter.updateConfiguration(request);
            }
        } else {
            // In day/month mode, secondAmount starts as null and is set only when the activity has
            // a second cashback amount, so an absent value is sent as null.
            String secondAmount = null;
            // The deposit bonus is checked on its own here, because the remaining fields are
            // optional in this mode.
            if (TextUtils.isEmpty(deposit)) {
                showToast("\u8bf7\u8f93\u5165\u53c2\u6570");
                return;
            }
            if (checkRange(deposit, standardRange != null ? standardRange.getDepositCashbackAmountE() : null,
                    standardRange != null ? standardRange.getDepositCashbackAmountS() : null,
                    "\u8bf7\u8f93\u5165\u62bc\u91d1\u5956\u52b1\u533a\u95f4\u6570")) {
                return;
            }
            String activityDay = null;
            String activityMonth = null;
            String activateAmount;
            // When the activity has a day amount, the day and month inputs are required and each
            // is checked against its own bounds. Otherwise the single activation input is
            // required, and the day and month values stay null.
            if (activity != null && activity.getActivateCashbackAmountD() != null) {
                FormatEditText etDay = (FormatEditText) _$_findCachedViewById(R.id.etActivateCashBackJzsDay);
                activityDay = StringsKt.trim(etDay.getText()).toString();
                FormatEditText etMonth = (FormatEditText) _$_findCachedViewById(R.id.etActivateCashBackJzsMonth);
                activityMonth = StringsKt.trim(etMonth.getText()).toString();
                if (FormValidator.anyEmpty(activityDay, activityMonth)) {
                    showToast("\u8bf7\u8f93\u5165\u53c2\u6570");
                    return;
                }
                if (checkRange(activityDay, standardRange != null ? standardRange.getActivateCashbackAmountDE() : null,
                        standardRange != null ? standardRange.getActivateCashbackAmountDS() : null,
                        "\u8bf7\u8f93\u5165\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\uff08\u65e5\u7ed3\uff09\u533a\u95f4\u6570")) {
                    return;
                }
                if (checkRange(activityMonth, standardRange != null ? standardRange.getActivateCashbackAmountME() : null,
                        standardRange != null ? standardRange.getActivateCashbackAmountMS() : null,
                        "\u8bf7\u8f93\u5165\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\uff08\u6708\u7ed3\uff09\u533a\u95f4\u6570")) {
                    return;
                }
                // In the day/month case, the single activation position of the request is sent as
                // null.
                activateAmount = null;
            } else {
                FormatEditText etActivate = (FormatEditText) _$_findCachedViewById(R.id.etActivateCashBackJzs);
                activateAmount = StringsKt.trim(etActivate.getText()).toString();
                if (TextUtils.isEmpty(activateAmount)) {
                    showToast("\u8bf7\u8f93\u5165\u53c2\u6570");
                    return;
                }
                if (checkRange(activateAmount, standardRange != null ? standardRange.getActivateCashbackAmountE() : null,
                        standardRange != null ? standardRange.getActivateCashbackAmountS() : null,
                        "\u8bf7\u8f93\u5165\u6fc0\u6d3b\u8fbe\u6807\u8fd4\u73b0\u533a\u95f4\u6570")) {
                    return;
                }
            }
            // The first cashback input is required only when the activity carries a first cashback
            // amount.
            String firstAmount;
            if (activity != null && activity.getFirstCashbackAmount() != null) {
                FormatEditText etFirst = (FormatEditText) _$_findCachedViewById(R.id.etOneStandardCashBack);
                firstAmount = StringsKt.trim(etFirst.getText()).toString();
                if (TextUtils.isEmpty(firstAmount)) {
                    showToast("\u8bf7\u8f93\u5165\u53c2\u6570");
                    return;
                }
                if (checkRange(firstAmount, standardRange != null ? standardRange.getFirstCashbackAmountE() : null,
                        standardRange != null ? standardRange.getFirstCashbackAmountS() : null,
                        "\u8bf7\u8f93\u5165\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\u533a\u95f4\u6570")) {
                    return;
                }
            } else {
                // secondAmount is still null at this point, so firstAmount is sent as null when
                // the activity has no first cashback amount.
                firstAmount = secondAmount;
            }
            // The second cashback input is read and required only when the activity has a second
            // cashback amount.
            if (activity != null && activity.getSecondCashbackAmount() != null) {
                FormatEditText etSecond = (FormatEditText) _$_findCachedViewById(R.id.etTwoStandardCashBacks);
                secondAmount = StringsKt.trim(etSecond.getText()).toString();
                if (TextUtils.isEmpty(secondAmount)) {
                    showToast("\u8bf7\u8f93\u5165\u53c2\u6570");
                    return;
                }
                if (checkRange(secondAmount, standardRange != null ? standardRange.getSecondCashbackAmountE() : null,
                        standardRange != null ? standardRange.getSecondCashbackAmountS() : null,
                        "\u8bf7\u8f93\u5165\u7b2c2\u6b21\u8fbe\u6807\u8fd4\u73b0\u533a\u95f4\u6570")) {
                    return;
                }
            }
            // Unlike fixed mode, this request also fills the day and month activation positions
            // that follow the second cashback value. Any of them may be null, depending on the
            // branches above.
            UpdateConfigurationRequest request = new UpdateConfigurationRequest(orgId,
                    activity != null ? activity.getActivityNo() : null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, deposit, activateAmount, firstAmount, secondAmount, null,
                    activityDay, activityMonth, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, -14548996,
                    31, null);
            if (presenter != null) {
                presenter.updateConfiguration(request);
            }
        }
    }

    /**
     * Handles type 2 the same way submitDeposit handles type 1, but with no deposit input. The
     * deposit position of the request is null, validation starts with the activation value, and
     * the row labels are not rewritten.
     */
    private final void submitNoDeposit(DefaultActivityResponse activity) {
        // The mode switch is the same one setupActivityView used, so the inputs read here are the
        // ones that were made visible.
        if (!AppConfigUtil.isDayMonthCashback()) {
            FormatEditText etActivate = (FormatEditText) _$_findCachedViewById(R.id.etActivateCashBackJzs);
            String activate = StringsKt.trim(etActivate.getText()).toString();
            FormatEditText etFirst = (FormatEditText) _$_findCachedViewById(R.id.etOneStandardCashBack);
            String first = StringsKt.trim(etFirst.getText()).toString();
            FormatEditText etSecond = (FormatEditText) _$_findCachedViewById(R.id.etTwoStandardCashBacks);
            String second = StringsKt.trim(etSecond.getText()).toString();
            // All three values must be present before any range check runs.
            if (FormValidator.anyEmpty(activate, first, second)) {
                showToast("\u8bf7\u8f93\u5165\u53c2\u6570");
                return;
            }
            if (checkRange(activate, standardRange != null ? standardRange.getActivateCashbackAmountE() : null,
                    standardRange != null ? standardRange.getActivateCashbackAmountS() : null,
                    "\u8bf7\u8f93\u5165\u6fc0\u6d3b\u8fd4\u73b0\u533a\u95f4\u6570")) {
                return;
            }
            if (checkRange(first, standardRange != null ? standardRange.getFirstCashbackAmountE() : null,
                    standardRange != null ? standardRange.getFirstCashbackAmountS() : null,
                    "\u8bf7\u8f93\u5165\u9996\u6b21\u8fbe\u6807\u533a\u95f4\u6570")) {
                return;
            }
            if (checkRange(second, standardRange != null ? standardRange.getSecondCashbackAmountE() : null,
                    standardRange != null ? standardRange.getSecondCashbackAmountS() : null,
                    "\u8bf7\u8f93\u5165\u7b2c2\u6b21\u8fbe\u6807\u533a\u95f4\u6570")) {
                return;
            }
            // The activation, first and second values fill the same request positions that
            // submitDeposit uses, and the deposit position before them is null.
            UpdateConfigurationRequest request = new UpdateConfigurationRequest(orgId,
                    activity != null ? activity.getActivityNo() : null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, activate, first, second, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, -1835012, 31, null);
            if (presenter != null) {
                presenter.updateConfiguration(request);
            }
        } else {
            // Follows the day/month branch of submitDeposit: each optional field is required only
            // when the activity has the matching amount, and absent fields are sent as null.
            String secondAmount = null;
            String activateAmount;
            String activityDay;
            String activityMonth;
            // A non-null day amount makes the day and month inputs required and leaves the single
            // activation value null.
            if (activity != null && activity.getActivateCashbackAmountD() != null) {
                FormatEditText etDay = (FormatEditText) _$_findCachedViewById(R.id.etActivateCashBackJzsDay);
                activityDay = StringsKt.trim(etDay.getText()).toString();
                FormatEditText etMonth = (FormatEditText) _$_findCachedViewById(R.id.etActivateCashBackJzsMonth);
                activityMonth = StringsKt.trim(etMonth.getText()).toString();
                if (FormValidator.anyEmpty(activityDay, activityMonth)) {
                    showToast("\u8bf7\u8f93\u5165\u53c2\u6570");
                    return;
                }
                if (checkRange(activityDay, standardRange != null ? standardRange.getActivateCashbackAmountDE() : null,
                        standardRange != null ? standardRange.getActivateCashbackAmountDS() : null,
                        "\u8bf7\u8f93\u5165\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\uff08\u65e5\u7ed3\uff09\u533a\u95f4\u6570")) {
                    return;
                }
                if (checkRange(activityMonth, standardRange != null ? standardRange.getActivateCashbackAmountME() : null,
                        standardRange != null ? standardRange.getActivateCashbackAmountMS() : null,
                        "\u8bf7\u8f93\u5165\u6fc0\u6d3b/\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\uff08\u6708\u7ed3\uff09\u533a\u95f4\u6570")) {
                    return;
                }
                activateAmount = null;
            } else {
                FormatEditText etActivate = (FormatEditText) _$_findCachedViewById(R.id.etActivateCashBackJzs);
                activateAmount = StringsKt.trim(etActivate.getText()).toString();
                if (TextUtils.isEmpty(activateAmount)) {
                    showToast("\u8bf7\u8f93\u5165\u53c2\u6570");
                    return;
                }
                if (checkRange(activateAmount, standardRange != null ? standardRange.getActivateCashbackAmountE() : null,
                        standardRange != null ? standardRange.getActivateCashbackAmountS() : null,
                        "\u8bf7\u8f93\u5165\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\u533a\u95f4\u6570")) {
                    return;
                }
                // Without a day amount, the day and month positions of the request are null.
                activityDay = null;
                activityMonth = null;
            }
            String firstAmount;
            if (activity != null && activity.getFirstCashbackAmount() != null) {
                FormatEditText etFirst = (FormatEditText) _$_findCachedViewById(R.id.etOneStandardCashBack);
                firstAmount = StringsKt.trim(etFirst.getText()).toString();
                if (TextUtils.isEmpty(firstAmount)) {
                    showToast("\u8bf7\u8f93\u5165\u53c2\u6570");
                    return;
                }
                if (checkRange(firstAmount, standardRange != null ? standardRange.getFirstCashbackAmountE() : null,
                        standardRange != null ? standardRange.getFirstCashbackAmountS() : null,
                        "\u8bf7\u8f93\u5165\u9996\u6b21\u8fbe\u6807\u8fd4\u73b0\u533a\u95f4\u6570")) {
                    return;
                }
            } else {
                // As in submitDeposit, secondAmount is still null here, so a missing first
                // cashback amount sends null.
                firstAmount = secondAmount;
            }
            if (activity != null && activity.getSecondCashbackAmount() != null) {
                FormatEditText etSecond = (FormatEditText) _$_findCachedViewById(R.id.etTwoStandardCashBacks);
                secondAmount = StringsKt.trim(etSecond.getText()).toString();
                if (TextUtils.isEmpty(secondAmount)) {
                    showToast("\u8bf7\u8f93\u5165\u53c2\u6570");
                    return;
                }
                if (checkRange(secondAmount, standardRange != null ? standardRange.getSecondCashbackAmountE() : null,
                        standardRange != null ? standardRange.getSecondCashbackAmountS() : null,
                        "\u8bf7\u8f93\u5165\u7b2c2\u6b21\u8fbe\u6807\u8fd4\u73b0\u533a\u95f4\u6570")) {
                    return;
                }
            }
            // Same request layout as the day/month request in submitDeposit, but with a null
            // deposit position.
            UpdateConfigurationRequest request = new UpdateConfigurationRequest(orgId,
                    activity != null ? activity.getActivityNo() : null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, activateAmount, firstAmount, secondAmount, null,
                    activityDay, activityMonth, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, -14417924, 31, null);
            if (presenter != null) {
                presenter.updateConfiguration(request);
            }
        }
    }

    /**
     * Sends the type 8 configuration under code 1. Single-rate mode reads one rate. Per-channel
     * mode requires an input for every channel whose ratio in orgAwardRatio is non-null, matching
     * the rows that addOrgAwardItems showed.
     */
    private final void submitOrgAward() {
        // Uses the same switch as initViews, so the inputs read here belong to the layout that is
        // visible.
        if (!AppConfigUtil.isOrgAwardByDealType()) {
            FormatEditText etSingleTurnover = (FormatEditText) _$_findCachedViewById(R.id.etSingleTurnover);
            String rate;
            // The rate stays null when the input view is missing.
            if (etSingleTurnover != null) {
                rate = StringsKt.trim(etSingleTurnover.getText()).toString();
            } else {
                rate = null;
            }
            // TextUtils.isEmpty treats null and an empty string alike, so a missing view and a
            // blank entry give the same toast.
            if (TextUtils.isEmpty(rate)) {
                showToast("\u8bf7\u8f93\u5165\u5355\u7b14\u4ea4\u6613\u989d");
                return;
            }
            // An entry ending in a decimal point, such as 1., is rejected before the range check.
            if (StringsKt.endsWith(rate, ".", false)) {
                showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u683c\u5f0f");
                return;
            }
            if (checkRange(rate, standardRange != null ? standardRange.getActivityRateE() : null,
                    standardRange != null ? standardRange.getActivityRateS() : null, "\u8bf7\u8f93\u5165\u533a\u95f4\u6570")) {
                return;
            }
            // The rate goes into the position right after the code 1 position. Every per-channel
            // position stays null in this mode.
            UpdateConfigurationRequest request = new UpdateConfigurationRequest(orgId, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, "1", rate, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, -98306, 31,
                    null);
            if (presenter != null) {
                presenter.updateConfiguration(request);
            }
        } else {
            // wxRatio starts as null and is assigned only when the WX ratio exists, so this
            // initial value is what gets sent when that channel is absent.
            String wxRatio = null;
            OrgAwardRatioItem ratio = orgAwardRatio;
            String yxfRatio;
            String t0Ratio;
            String t1Ratio;
            String ysfRatio;
            // A null orgAwardRatio skips every check and sends all five channel ratios as null.
            if (ratio != null) {
                if (ratio.getYxfRatio() != null) {
                    FormatEditText etYXFRatio = (FormatEditText) _$_findCachedViewById(R.id.etYXFRatio);
                    yxfRatio = StringsKt.trim(etYXFRatio.getText()).toString();
                    // The per-channel empty checks call Toast directly with a channel-specific
                    // message instead of going through showToast; the result is the same short
                    // toast.
                    if (yxfRatio.length() == 0) {
                        Toast toast = Toast.makeText(this,
                                "\u8bf7\u8f93\u5165\u4f18\u9009\u4ed8\u673a\u6784\u5956\u52b1\u6bd4\u4f8b", Toast.LENGTH_SHORT);
                        toast.show();
                        return;
                    }
                    if (checkRange(yxfRatio, standardRange != null ? standardRange.getYxfRatioMin() : null,
                            standardRange != null ? standardRange.getYxfRatioMax() : null,
                            "\u8bf7\u8f93\u5165\u4f18\u9009\u4ed8\u533a\u95f4\u6570")) {
                        return;
                    }
                } else {
                    yxfRatio = null;
                }
                if (ratio.getT0Ratio() != null) {
                    FormatEditText etT0Ratio = (FormatEditText) _$_findCachedViewById(R.id.etT0Ratio);
                    t0Ratio = StringsKt.trim(etT0Ratio.getText()).toString();
                    if (t0Ratio.length() == 0) {
                        Toast toast = Toast.makeText(this,
                                "\u8bf7\u8f93\u5165\u5237\u5361T0\u673a\u6784\u5956\u52b1\u6bd4\u4f8b", Toast.LENGTH_SHORT);
                        toast.show();
                        return;
                    }
                    if (checkRange(t0Ratio, standardRange != null ? standardRange.getT0RatioMin() : null,
                            standardRange != null ? standardRange.getT0RatioMax() : null,
                            "\u8bf7\u8f93\u5165\u5237\u5361T0\u533a\u95f4\u6570")) {
                        return;
                    }
                } else {
                    t0Ratio = null;
                }
                if (ratio.getT1Ratio() != null) {
                    FormatEditText etT1Ratio = (FormatEditText) _$_findCachedViewById(R.id.etT1Ratio);
                    t1Ratio = StringsKt.trim(etT1Ratio.getText()).toString();
                    if (t1Ratio.length() == 0) {
                        Toast toast = Toast.makeText(this,
                                "\u8bf7\u8f93\u5165\u5237\u5361T1\u673a\u6784\u5956\u52b1\u6bd4\u4f8b", Toast.LENGTH_SHORT);
                        toast.show();
                        return;
                    }
                    if (checkRange(t1Ratio, standardRange != null ? standardRange.getT1RatioMin() : null,
                            standardRange != null ? standardRange.getT1RatioMax() : null,
                            "\u8bf7\u8f93\u5165\u5237\u5361T1\u533a\u95f4\u6570")) {
                        return;
                    }
                } else {
                    t1Ratio = null;
                }
                if (ratio.getYsfRatio() != null) {
                    FormatEditText etYSFRatio = (FormatEditText) _$_findCachedViewById(R.id.etYSFRatio);
                    ysfRatio = StringsKt.trim(etYSFRatio.getText()).toString();
                    if (ysfRatio.length() == 0) {
                        Toast toast = Toast.makeText(this,
                                "\u8bf7\u8f93\u5165\u624b\u673aPay\u673a\u6784\u5956\u52b1\u6bd4\u4f8b", Toast.LENGTH_SHORT);
                        toast.show();
                        return;
                    }
                    if (checkRange(ysfRatio, standardRange != null ? standardRange.getYsfRatioMin() : null,
                            standardRange != null ? standardRange.getYsfRatioMax() : null,
                            "\u8bf7\u8f93\u5165\u624b\u673aPay\u533a\u95f4\u6570")) {
                        return;
                    }
                } else {
                    ysfRatio = null;
                }
                if (ratio.getWxRatio() != null) {
                    FormatEditText etWXRatio = (FormatEditText) _$_findCachedViewById(R.id.etWXRatio);
                    wxRatio = StringsKt.trim(etWXRatio.getText()).toString();
                    if (wxRatio.length() == 0) {
                        Toast toast = Toast.makeText(this,
                                "\u8bf7\u8f93\u5165\u5fae\u4fe1/\u652f\u4ed8\u5b9d\u673a\u6784\u5956\u52b1\u6bd4\u4f8b", Toast.LENGTH_SHORT);
                        toast.show();
                        return;
                    }
                    if (checkRange(wxRatio, standardRange != null ? standardRange.getWxRatioMin() : null,
                            standardRange != null ? standardRange.getWxRatioMax() : null,
                            "\u8bf7\u8f93\u5165\u5fae\u4fe1/\u652f\u4ed8\u5b9d\u533a\u95f4\u6570")) {
                        return;
                    }
                }
                // When the union pay ratio exists, its input must be non-empty and is checked
                // against the WX ratio bounds with the WX message.
                if (ratio.getYlRatio() != null) {
                    FormatEditText etUnionPayRatio = (FormatEditText) _$_findCachedViewById(R.id.etUnionPayRatio);
                    String unionPayRatio = StringsKt.trim(etUnionPayRatio.getText()).toString();
                    if (unionPayRatio.length() == 0) {
                        Toast toast = Toast.makeText(this,
                                "\u8bf7\u8f93\u5165\u673a\u6784\u5956\u52b1\u6bd4\u4f8b", Toast.LENGTH_SHORT);
                        toast.show();
                        return;
                    }
                    if (checkRange(unionPayRatio, standardRange != null ? standardRange.getWxRatioMin() : null,
                            standardRange != null ? standardRange.getWxRatioMax() : null,
                            "\u8bf7\u8f93\u5165\u5fae\u4fe1/\u652f\u4ed8\u5b9d\u533a\u95f4\u6570")) {
                        return;
                    }
                }
            } else {
                yxfRatio = null;
                t0Ratio = null;
                t1Ratio = null;
                ysfRatio = null;
                wxRatio = null;
            }
            // Code 1 goes into the code position, and the five channel ratios go into their own
            // positions; the single-rate position is null in this mode.
            UpdateConfigurationRequest request = new UpdateConfigurationRequest(orgId, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, "1", null, null, null, null, null, null, null,
                    null, null, null, yxfRatio, t0Ratio, t1Ratio, ysfRatio, wxRatio, null, null, null, null, null, null,
                    -2080407554, 31, null);
            if (presenter != null) {
                presenter.updateConfiguration(request);
            }
        }
    }

    /**
     * Validates the type 10 award amount and sends it under code 2. The amount must be present and
     * must contain no decimal point, so only whole numbers reach checkRange.
     */
    private final void submitFluxService() {
        FormatEditText etFluxServiceAward = (FormatEditText) _$_findCachedViewById(R.id.etFluxServiceAward);
        String amount;
        if (etFluxServiceAward != null) {
            amount = StringsKt.trim(etFluxServiceAward.getText()).toString();
        } else {
            amount = null;
        }
        // A missing view leaves amount as null, which TextUtils.isEmpty reports as empty.
        if (TextUtils.isEmpty(amount)) {
            showToast("\u8bf7\u8f93\u5165\u91d1\u989d");
            return;
        }
        // The two decimal-point checks give different toasts: 20. fails this check, 20.5 fails the
        // next one, and 20 passes both.
        if (StringsKt.endsWith(amount, ".", false)) {
            showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u683c\u5f0f");
            return;
        }
        if (StringsKt.contains((CharSequence) amount, (CharSequence) ".", false)) {
            showToast("\u8bf7\u8f93\u5165\u6574\u6570");
            return;
        }
        // Bounds come from the service award pair, with E as the lower bound.
        if (checkRange(amount, standardRange != null ? standardRange.getServeAwardAmountE() : null,
                standardRange != null ? standardRange.getServeAwardAmountS() : null, "\u8bf7\u8f93\u5165\u533a\u95f4\u6570")) {
            return;
        }
        // Code 2 goes into the code position, and the amount goes into a later position separate
        // from the type 8 rate.
        UpdateConfigurationRequest request = new UpdateConfigurationRequest(orgId, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, "2", null, null, null, null, null, null, null, null, amount,
                null, null, null, null, null, null, null, null, null, null, null, null, -16809986, 31, null);
        if (presenter != null) {
            presenter.updateConfiguration(request);
        }
    }

    /**
     * Validates the type 11 feedback rate and sends it under code 3. Decimal entries are allowed
     * as long as they do not end in a decimal point.
     */
    private final void submitFeeBack() {
        FormatEditText etFeeBackAward = (FormatEditText) _$_findCachedViewById(R.id.etFeeBackAward);
        String rate;
        if (etFeeBackAward != null) {
            rate = StringsKt.trim(etFeeBackAward.getText()).toString();
        } else {
            rate = null;
        }
        if (TextUtils.isEmpty(rate)) {
            showToast("\u8bf7\u8f93\u5165\u91d1\u989d");
            return;
        }
        if (StringsKt.endsWith(rate, ".", false)) {
            showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u683c\u5f0f");
            return;
        }
        // Here the S getter supplies the lower bound and the E getter the upper, matching the
        // S-then-E order in which showStandardRange prints this range.
        if (checkRange(rate, standardRange != null ? standardRange.getFeedbackAwardRateS() : null,
                standardRange != null ? standardRange.getFeedbackAwardRateE() : null, "\u8bf7\u8f93\u5165\u533a\u95f4\u6570")) {
            return;
        }
        // Code 3 goes into the code position, and the rate follows in its own position; all other
        // values are null.
        UpdateConfigurationRequest request = new UpdateConfigurationRequest(orgId, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, "3", null, null, null, null, null, null, null, null,
                null, rate, null, null, null, null, null, null, null, null, null, null, null, -33587202, 31, null);
        if (presenter != null) {
            presenter.updateConfiguration(request);
        }
    }

    /**
     * Presenter callback with the bounds for the current type. It stores them for the submit
     * methods, writes each bracketed range beside its input, and sets up the deposit tier table.
     * For every value a submit method checks, the printed range is in the same lower-then-upper
     * order that checkRange uses.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void showStandardRange(StandardRangeResponse data) {
        // A null response changes nothing, so any bounds stored earlier stay in force.
        if (data == null) {
            return;
        }
        // Ranges for every type are written regardless of which rows are visible; hidden rows
        // simply keep their text.
        standardRange = data;
        ((TextView) _$_findCachedViewById(R.id.tvFeeBackAward)).setText(
                "[" + data.getFeedbackAwardRateS() + "%~" + data.getFeedbackAwardRateE() + "]%");
        ((TextView) _$_findCachedViewById(R.id.tvDepositBonusInterval)).setText(
                "[" + data.getDepositCashbackAmountE() + "~" + data.getDepositCashbackAmountS() + "]");
        // The activation range goes either into the single row or into the day and month rows,
        // using the same day-amount test that setupActivityView used to show them.
        if (!AppConfigUtil.isDayMonthCashback()) {
            ((TextView) _$_findCachedViewById(R.id.tvActivateCashBackJzsInterval)).setText(
                    "[" + data.getActivateCashbackAmountE() + "~" + data.getActivateCashbackAmountS() + "]");
        } else {
            DefaultActivityResponse activity = activityResponse;
            if (activity != null) {
                if (activity.getActivateCashbackAmountD() != null) {
                    ((TextView) _$_findCachedViewById(R.id.tvActivateCashBackJzsDayInterval)).setText(
                            "[" + data.getActivateCashbackAmountDE() + "~" + data.getActivateCashbackAmountDS() + "]");
                    ((TextView) _$_findCachedViewById(R.id.tvActivateCashBackJzsMonthInterval)).setText(
                            "[" + data.getActivateCashbackAmountME() + "~" + data.getActivateCashbackAmountMS() + "]");
                } else {
                    ((TextView) _$_findCachedViewById(R.id.tvActivateCashBackJzsInterval)).setText(
                            "[" + data.getActivateCashbackAmountE() + "~" + data.getActivateCashbackAmountS() + "]");
                }
                // The fourth cashback range is written only when the activity has a fourth amount,
                // matching the row shown in setupActivityView.
                if (activity.getFourthCashbackAmount() != null) {
                    ((TextView) _$_findCachedViewById(R.id.tvFourStandardCashBackInterval)).setText(
                            "[" + data.getFourthCashbackAmountE() + "~" + data.getFourthCashbackAmountS() + "]");
                }
            }
        }
        ((TextView) _$_findCachedViewById(R.id.tvOneStandardCashBackInterval)).setText(
                "[" + data.getFirstCashbackAmountE() + "~" + data.getFirstCashbackAmountS() + "]");
        ((TextView) _$_findCachedViewById(R.id.tvTwoStandardCashBackInterval)).setText(
                "[" + data.getSecondCashbackAmountE() + "~" + data.getSecondCashbackAmountS() + "]");
        // Writes either the single-rate range or the five per-channel ranges, matching the layout
        // that initViews made visible.
        if (!AppConfigUtil.isOrgAwardByDealType()) {
            ((TextView) _$_findCachedViewById(R.id.tvSingleTurnoverInterval)).setText(
                    "[" + data.getActivityRateE() + "~" + data.getActivityRateS() + "] %*\u5355\u7b14\u4ea4\u6613\u989d");
        } else {
            ((TextView) _$_findCachedViewById(R.id.tvYXFRatioInterval)).setText(
                    "[" + data.getYxfRatioMin() + "~" + data.getYxfRatioMax() + "] %*\u5355\u7b14\u4ea4\u6613\u989d");
            ((TextView) _$_findCachedViewById(R.id.tvT0RatioInterval)).setText(
                    "[" + data.getT0RatioMin() + "~" + data.getT0RatioMax() + "] %*\u5355\u7b14\u4ea4\u6613\u989d");
            ((TextView) _$_findCachedViewById(R.id.tvT1RatioInterval)).setText(
                    "[" + data.getT1RatioMin() + "~" + data.getT1RatioMax() + "] %*\u5355\u7b14\u4ea4\u6613\u989d");
            ((TextView) _$_findCachedViewById(R.id.tvYSFRatioInterval)).setText(
                    "[" + data.getYsfRatioMin() + "~" + data.getYsfRatioMax() + "] %*\u5355\u7b14\u4ea4\u6613\u989d");
            ((TextView) _$_findCachedViewById(R.id.tvWXRatioInterval)).setText(
                    "[" + data.getWxRatioMin() + "~" + data.getWxRatioMax() + "] %*\u5355\u7b14\u4ea4\u6613\u989d");
        }
        ((TextView) _$_findCachedViewById(R.id.tvFluxServiceAward)).setText(
                "[" + data.getServeAwardAmountE() + "~" + data.getServeAwardAmountS() + "] \u5143");
        // Deposit tiers come from the activity, not from the response. With no tiers, tableVisible
        // stays false and the tier table is never shown.
        List<DepositATOListItem> depositDTOList = activityResponse != null ? activityResponse.getDepositDTOList() : null;
        if (depositDTOList != null && !depositDTOList.isEmpty()) {
            tableVisible = true;
            // Copies the tier bounds onto the items before the items are handed to the adapter.
            fillDepositAmounts(depositDTOList, data);
            ViewUtils.show(_$_findCachedViewById(R.id.llModifyDeposit));
            // The adapter receives the same list object that activityResponse holds, so the
            // listener below can look items up by position through getDepositDTOList.
            ActivityListDepositItemAdapter adapter = new ActivityListDepositItemAdapter((ArrayList<DepositATOListItem>) depositDTOList);
            RecyclerView rvModifyActivity = (RecyclerView) _$_findCachedViewById(R.id.rvModifyActivity);
            rvModifyActivity.setAdapter(adapter);
            // Stores each edit reported by the adapter on the tier item at that position as its
            // edited amount.
            adapter.setDepositListener(new ActivityListDepositItemAdapter.DepositAmountListener() {
                @Override
                public void onAmountChanged(int position, String amount) {
                    DefaultActivityResponse response = ModifyConfigurationJzsActivity.this.activityResponse;
                    List<DepositATOListItem> items;
                    DepositATOListItem item;
                    // If the activity or its tier list has become null, the edit is dropped.
                    if (response != null && (items = response.getDepositDTOList()) != null) {
                        item = items.get(position);
                    } else {
                        item = null;
                    }
                    if (item != null) {
                        item.setDepositAmountEdit(amount);
                    }
                }
            });
        }
    }

    /**
     * Copies the per-tier bounds from the response onto the items, giving item i the getter pair
     * for tier i+1. For example, a list of four uses fillFirstThreeDeposits for items 0 to 2 and
     * the four-tier getters for item 3.
     */
    private final void fillDepositAmounts(List<DepositATOListItem> list, StandardRangeResponse standardRange) {
        // The switch covers list sizes 1 to 9; showStandardRange only calls this method with a
        // non-empty list.
        switch (list != null ? list.size() : null) {
            case 1:
                list.get(0).setDepositAmountE(standardRange.getDepositCashbackAmountE());
                list.get(0).setDepositAmountS(standardRange.getDepositCashbackAmountS());
                break;
            case 2:
                list.get(0).setDepositAmountE(standardRange.getDepositCashbackAmountE());
                list.get(0).setDepositAmountS(standardRange.getDepositCashbackAmountS());
                list.get(1).setDepositAmountE(standardRange.getTwoDepositCashbackAmountE());
                list.get(1).setDepositAmountS(standardRange.getTwoDepositCashbackAmountS());
                break;
            case 3:
                fillFirstThreeDeposits(list, standardRange);
                break;
            case 4:
                fillFirstThreeDeposits(list, standardRange);
                list.get(3).setDepositAmountE(standardRange.getFourDepositCashbackAmountE());
                list.get(3).setDepositAmountS(standardRange.getFourDepositCashbackAmountS());
                break;
            case 5:
                fillFirstThreeDeposits(list, standardRange);
                list.get(3).setDepositAmountE(standardRange.getFourDepositCashbackAmountE());
                list.get(3).setDepositAmountS(standardRange.getFourDepositCashbackAmountS());
                list.get(4).setDepositAmountE(standardRange.getFiveDepositCashbackAmountE());
                list.get(4).setDepositAmountS(standardRange.getFiveDepositCashbackAmountS());
                break;
            case 6:
                fillFirstSixDeposits(list, standardRange);
                break;
            case 7:
                fillFirstSixDeposits(list, standardRange);
                list.get(6).setDepositAmountE(standardRange.getSevenDepositCashbackAmountE());
                list.get(6).setDepositAmountS(standardRange.getSevenDepositCashbackAmountS());
                break;
            case 8:
                fillFirstEightDeposits(list, standardRange);
                break;
            case 9:
                fillFirstEightDeposits(list, standardRange);
                list.get(8).setDepositAmountE(standardRange.getNineDepositCashbackAmountE());
                list.get(8).setDepositAmountS(standardRange.getNineDepositCashbackAmountS());
                break;
            // Lists longer than nine items get no bounds copied.
            default:
                break;
        }
    }

    /**
     * Fills items 0 to 5. The switch calls it only for sizes 6 and 7, so all six items exist.
     */
    private final void fillFirstSixDeposits(List<DepositATOListItem> list, StandardRangeResponse standardRange) {
        fillFirstThreeDeposits(list, standardRange);
        list.get(3).setDepositAmountE(standardRange.getFourDepositCashbackAmountE());
        list.get(3).setDepositAmountS(standardRange.getFourDepositCashbackAmountS());
        list.get(4).setDepositAmountE(standardRange.getFiveDepositCashbackAmountE());
        list.get(4).setDepositAmountS(standardRange.getFiveDepositCashbackAmountS());
        list.get(5).setDepositAmountE(standardRange.getSixDepositCashbackAmountE());
        list.get(5).setDepositAmountS(standardRange.getSixDepositCashbackAmountS());
    }

    /**
     * Used for sizes 8 and 9. It builds on fillFirstSixDeposits and adds items 6 and 7.
     */
    private final void fillFirstEightDeposits(List<DepositATOListItem> list, StandardRangeResponse standardRange) {
        fillFirstSixDeposits(list, standardRange);
        list.get(6).setDepositAmountE(standardRange.getSevenDepositCashbackAmountE());
        list.get(6).setDepositAmountS(standardRange.getSevenDepositCashbackAmountS());
        list.get(7).setDepositAmountE(standardRange.getEightDepositCashbackAmountE());
        list.get(7).setDepositAmountS(standardRange.getEightDepositCashbackAmountS());
    }

    /**
     * Base of the tier helpers, filling items 0 to 2. The first tier uses the same deposit
     * cashback bounds shown in the deposit bonus row.
     */
    private final void fillFirstThreeDeposits(List<DepositATOListItem> list, StandardRangeResponse standardRange) {
        list.get(0).setDepositAmountE(standardRange.getDepositCashbackAmountE());
        list.get(0).setDepositAmountS(standardRange.getDepositCashbackAmountS());
        list.get(1).setDepositAmountE(standardRange.getTwoDepositCashbackAmountE());
        list.get(1).setDepositAmountS(standardRange.getTwoDepositCashbackAmountS());
        list.get(2).setDepositAmountE(standardRange.getThreeDepositCashbackAmountE());
        list.get(2).setDepositAmountS(standardRange.getThreeDepositCashbackAmountS());
    }

    /**
     * Called by the presenter after a successful update.
     */
    @Override
    public void showUpdateSuccess() {
        // -1 is Activity.RESULT_OK, telling the caller that the configuration changed before this
        // screen closes.
        setResult(-1);
        finish();
    }

    @Override
    public void showLoading() {
        // Shows the base loading dialog with its default argument.
        UenBaseActivity.showLoadingDialog$default(this, null, 1, null);
    }

    /**
     * Closes the dialog opened by showLoading.
     */
    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    /**
     * Replaces the rows in the summary container with one inflated row per item, putting the label
     * in tvText and the value in tvData.
     */
    private final void showRequestItems(List<CommonCustomRequest> data) {
        LinearLayout container = (LinearLayout) _$_findCachedViewById(R.id.isShow);
        // Clearing first stops rows from an earlier call from piling up.
        if (container != null) {
            container.removeAllViews();
        }
        // A null list leaves the container empty.
        if (data != null) {
            for (CommonCustomRequest item : data) {
                // Each row is a fresh inflation of the shared row layout, so rows never share
                // views.
                View view = ContextKt.inflateView(this, R.layout.view_common_activity_management);
                TextView tvText = (TextView) view.findViewById(R.id.tvText);
                if (tvText != null) {
                    tvText.setText(item.getText());
                }
                TextView tvData = (TextView) view.findViewById(R.id.tvData);
                if (tvData != null) {
                    tvData.setText(item.getData());
                }
                // The container is looked up again through the cache for each row, so this is the
                // same view that was cleared above.
                LinearLayout isShow = (LinearLayout) _$_findCachedViewById(R.id.isShow);
                if (isShow != null) {
                    isShow.addView(view);
                }
            }
        }
    }

    /**
     * Shows {@code str} and returns true when the input lies outside the given bounds; bounds that are
     * missing or blank skip the check.
     */
    private final boolean checkRange(String input, String endAmount, String startAmount, String str) {
        // A missing or blank bound means no rule applies, and the input is accepted without being
        // parsed.
        if (endAmount == null || StringsKt.isBlank(endAmount)) {
            return false;
        }
        if (startAmount == null || StringsKt.isBlank(startAmount)) {
            return false;
        }
        // Input below the lower bound fails first. For example, with bounds 10 and 50, 5 fails
        // here and 60 fails at the next check, while 30 and both endpoints pass. Non-numeric text
        // makes Double.parseDouble throw NumberFormatException, which this method does not catch.
        if (Double.parseDouble(input) < Double.parseDouble(endAmount)) {
            showToast(str);
            return true;
        }
        // The upper bound is inclusive, because only a strictly greater value fails.
        if (Double.parseDouble(input) > Double.parseDouble(startAmount)) {
            showToast(str);
            return true;
        }
        return false;
    }

    /**
     * A null message shows nothing. Validation toasts go through this method, except the
     * per-channel empty-input messages in submitOrgAward.
     */
    @Override
    public void showToast(String message) {
        if (message != null) {
            Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Returns the view for an id, finding it once and then serving it from _$_findViewCache.
     */
    public View _$_findCachedViewById(int id) {
        // The map is created on first use, so a lookup made before any other works.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = _$_findViewCache.get(id);
        // A null result is cached as well, but because get then returns null, the lookup repeats
        // on the next call.
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    /**
     * Supplies the layout resource whose views every _$_findCachedViewById call in this class
     * resolves.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_configuration_jzs;
    }

    /**
     * Empty companion holder with a private constructor; its only instance is the static Companion
     * field.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
