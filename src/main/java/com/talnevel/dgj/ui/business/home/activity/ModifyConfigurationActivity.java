/*
 * Shows one activity's current reward settings for an organisation and lets the user edit and save
 * them, branching throughout on the activity type string ("1", "2", "8", "10", "11"). Intent
 * extras fill the fields. initViews then creates the presenter and calls showActivityInfo, which
 * renders a label/value summary and requests the allowed ranges. Ranges arrive in
 * showStandardRange, which stores rangeResponse and writes the interval labels. On save, onClick
 * (or submitAwardConfig for type "8") trims each input and rejects empty, malformed or
 * out-of-range values with a toast; only then does it send a single UpdateConfigurationRequest,
 * and showUpdateSuccess returns RESULT_OK and closes the screen.
 * AppConfigUtil.isOrgAwardByDealType switches the type "8" screen between one single rate and five
 * per-deal-type ratios, and every view lookup goes through findViewCached.
 */
package com.talnevel.dgj.ui.business.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.OrgAwardRatioItem;
import com.talnevel.dgj.entity.common.CommonCustomRequest;
import com.talnevel.dgj.entity.request.StandardRangeRequest;
import com.talnevel.dgj.entity.request.UpdateConfigurationRequest;
import com.talnevel.dgj.entity.response.DefaultActivityResponse;
import com.talnevel.dgj.entity.response.StandardRangeResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.util.ext.AppConfigUtil;
import com.talnevel.dgj.util.ext.ContextKt;
import com.talnevel.dgj.util.ext.ViewUtils;
import com.talnevel.dgj.widget.SimpleTextWatcher;
import com.talnevel.utilslib.widget.formatEditText.FormatEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * Serves as its own click listener for the save button and the expand row, and as the
 * StandardRangeView the presenter reports back to. All screen state lives in the fields below,
 * which are filled from the intent and from the range response.
 */
public final class ModifyConfigurationActivity extends UenBaseActivity implements View.OnClickListener, StandardRangeContract.StandardRangeView {

    /**
     * Created in initViews. Every call site checks it for null, so any load or update issued
     * before it exists is skipped silently rather than failing.
     */
    private StandardRangeContract.StandardRangePresenter presenter;
    /**
     * Holds the last non-null range response and stays null until showStandardRange runs. While it
     * is null, every checkRange call receives null bounds and so accepts any numeric input.
     */
    private StandardRangeResponse rangeResponse;
    /**
     * Defaults to an empty string, so request builders never receive null here when the intent
     * lacks the extra. orgId is the first argument of every load and update request.
     */
    private String orgId = "";
    /**
     * Only displayed in tvOrgName; it is never sent in a request.
     */
    private String orgName = "";

    /**
     * The activity being edited, from the "data" extra. Its activity type picks the branch in both
     * showActivityInfo and onClick, and its non-blank original values decide which inputs are
     * validated and sent. When it is null, no activity details are rendered and pressing save does
     * nothing.
     */
    private DefaultActivityResponse activityData;

    /**
     * Written only by the deposit-return watcher, as the activity's deposit return amount minus
     * the shop amount the user enters. It is sent with the type "1" update and stays null if the
     * user never types an acceptable shop amount. The same-named local in showActivityInfo is a
     * separate variable and never touches this field.
     */
    private String depositAgentReturn;

    /**
     * Per-deal-type ratios from the "orgAward" extra. With the deal-type flag set, each non-null
     * ratio adds a summary row and also makes its input mandatory on save.
     */
    private OrgAwardRatioItem orgAwardItem;

    /**
     * Copies the intent extras into fields and sets the title. It writes to views through
     * findViewCached, so the layout must already be inflated. It must also run before
     * showActivityInfo, which reads activityData, orgId and orgName. Missing string extras become
     * empty strings; missing parcelables stay null.
     */
    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            ((TextView) findViewCached(R.id.tvCenter)).setText(intent.getStringExtra("title") != null ? intent.getStringExtra("title") : "");
            // Either parcelable may be absent. A null orgAwardItem makes showOrgAwardRatios render
            // an empty list and lets submitAwardConfig send no ratios at all.
            orgAwardItem = intent.getParcelableExtra("orgAward");
            activityData = intent.getParcelableExtra("data");
            orgId = (intent.getStringExtra("orgId") != null ? intent.getStringExtra("orgId") : "");
            orgName = (intent.getStringExtra("orgName") != null ? intent.getStringExtra("orgName") : "");
        }
        // The activity time row starts hidden. showActivityInfo sets its text and shows the row
        // for types 1 and 2.
        TextView activityTimeView = (TextView) findViewCached(R.id.tvActivityTime);
        if (activityTimeView != null) {
            ViewUtils.hide(activityTimeView);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_configuration;
    }

    /**
     * Order matters here. The presenter is created before showActivityInfo because that method
     * immediately asks it for the standard range; swapping the two lines would skip the request
     * and leave rangeResponse null. The flag check then shows exactly one of the two type "8"
     * configuration blocks.
     */
    @Override
    public void initViews() {
        presenter = new StandardRangePresenterImpl(this, this);
        showActivityInfo();
        if (!AppConfigUtil.isOrgAwardByDealType()) {
            ViewUtils.show(findViewCached(R.id.llCommonOrgAwardConfig));
            ViewUtils.hide(findViewCached(R.id.llOrgAwardConfigByDealType));
        } else {
            ViewUtils.hide(findViewCached(R.id.llCommonOrgAwardConfig));
            ViewUtils.show(findViewCached(R.id.llOrgAwardConfigByDealType));
        }
    }

    /**
     * Builds the read-only summary for the current activity type and starts the range request.
     * Each type sets its own icon and section, collects label/value pairs for the fields the
     * activity has (a field counts when its value is non-null), shows the matching input rows, and
     * passes the list to renderCommonItems. Types "1" and "2" query ranges by activity number.
     * Types "8", "10" and "11" pass a null number with the codes "1", "2" and "3", the same codes
     * their save requests carry. A null or unknown type renders only the names and time text.
     */
    @SuppressLint("SetTextI18n")
    private void showActivityInfo() {
        ((TextView) findViewCached(R.id.tvOrgName)).setText(orgName);
        if (activityData != null) {
            ((TextView) findViewCached(R.id.tvActivityName)).setText(activityData.getActivityName());
            ((TextView) findViewCached(R.id.tvActivityTime)).setText("活动时间：" + activityData.getStartDate() + "~" + activityData.getEndDate());
            // The time text is set for every type, but only types "1" and "2" show its row; the
            // other types hide it again.
            String type = activityData.getActivityType();
            if (type != null) {
                switch (type) {
                    case "1":
                        ((ImageView) findViewCached(R.id.ivDeposit)).setImageResource(R.drawable.activity_deposit);
                        ViewUtils.show(findViewCached(R.id.llActivateCashBack));
                        ViewUtils.show(findViewCached(R.id.tvActivityTime));
                        // Example: with a daily cashback of "20" and a deposit reward of "50", and
                        // the monthly and both return fields null, the list holds two items and
                        // only the daily and reward input rows become visible.
                        ArrayList<CommonCustomRequest> depositList = new ArrayList<>();
                        String cashbackAmount = activityData.getDepositCashbackAmountD();
                        if (cashbackAmount != null) {
                            depositList.add(new CommonCustomRequest("激活返现（日结）", cashbackAmount));
                            ViewUtils.show(findViewCached(R.id.llActivateCashBackD));
                        }
                        String cashbackAmountM = activityData.getDepositCashbackAmountM();
                        if (cashbackAmountM != null) {
                            depositList.add(new CommonCustomRequest("激活返现（月结）", cashbackAmountM));
                            ViewUtils.show(findViewCached(R.id.llActivateCashBackM));
                        }
                        String depositAmount = activityData.getDepositRewardAmount();
                        if (depositAmount != null) {
                            depositList.add(new CommonCustomRequest("押金奖励", depositAmount));
                            ViewUtils.show(findViewCached(R.id.llDepositReward));
                        }
                        String returnMer = activityData.getDepositShopReturn();
                        if (returnMer != null) {
                            depositList.add(new CommonCustomRequest("押金退还商户金额", returnMer));
                            ViewUtils.show(findViewCached(R.id.llDepositReturnShop));
                            // The watcher is attached only when a shop return value exists, so
                            // depositAgentReturn can be computed only for activities that have
                            // one. showActivityInfo runs from initViews, which adds the watcher
                            // once.
                            bindDepositReturnWatcher();
                        }
                        String depositAgentReturn = activityData.getDepositAgentReturn();
                        if (depositAgentReturn != null) {
                            depositList.add(new CommonCustomRequest("押金退还直属机构/直营金额", depositAgentReturn));
                            ViewUtils.show(findViewCached(R.id.llDepositReturnOrg));
                        }
                        renderCommonItems(depositList);
                        if (presenter != null) {
                            // Types "1" and "2" pass the activity number and no type code, so the
                            // ranges returned are specific to this activity.
                            presenter.loadStandardRange(new StandardRangeRequest(orgId, activityData.getActivityNo(), null));
                        }
                        break;
                    case "2":
                        ((ImageView) findViewCached(R.id.ivDeposit)).setImageResource(R.drawable.activity_no_deposit);
                        ViewUtils.show(findViewCached(R.id.llStandardCashBack));
                        ViewUtils.show(findViewCached(R.id.tvActivityTime));
                        ArrayList<CommonCustomRequest> noDepositList = new ArrayList<>();
                        String cashbackAmountD = activityData.getDeviceCashbackAmountD();
                        if (cashbackAmountD != null) {
                            noDepositList.add(new CommonCustomRequest("首次达标返现（日结）", cashbackAmountD));
                            ViewUtils.show(findViewCached(R.id.llStandardCashBackD));
                        }
                        String cashbackAmountM2 = activityData.getDeviceCashbackAmountM();
                        if (cashbackAmountM2 != null) {
                            noDepositList.add(new CommonCustomRequest("首次达标返现（月结）", cashbackAmountM2));
                            ViewUtils.show(findViewCached(R.id.llStandardCashBackM));
                        }
                        String cashbackAmount1 = activityData.getDeviceCashbackAmount();
                        if (cashbackAmount1 != null) {
                            noDepositList.add(new CommonCustomRequest("首次达标返现金额", cashbackAmount1));
                            ViewUtils.show(findViewCached(R.id.llStandardCashBack1));
                        }
                        String cashbackAmount2 = activityData.getDeviceCashbackAmount2();
                        if (cashbackAmount2 != null) {
                            noDepositList.add(new CommonCustomRequest("第2&3次达标返现金额", cashbackAmount2));
                            ViewUtils.show(findViewCached(R.id.llStandardCashBack2));
                        }
                        renderCommonItems(noDepositList);
                        if (presenter != null) {
                            presenter.loadStandardRange(new StandardRangeRequest(orgId, activityData.getActivityNo(), null));
                        }
                        break;
                    // Type "8" hides the time row, shows the agency reward section and requests
                    // ranges with code "1" and no activity number.
                    case "8":
                        ((ImageView) findViewCached(R.id.ivDeposit)).setImageResource(R.drawable.activity_organization);
                        ViewUtils.hide(findViewCached(R.id.tvActivityTime));
                        ViewUtils.show(findViewCached(R.id.llAgenciesReward));
                        // Without the flag, one summary row shows the reward rate followed by a
                        // per-transaction percentage suffix. With the flag, showOrgAwardRatios
                        // builds one row per deal type from orgAwardItem instead.
                        if (!AppConfigUtil.isOrgAwardByDealType()) {
                            ArrayList<CommonCustomRequest> rewardList = new ArrayList<>();
                            rewardList.add(new CommonCustomRequest("机构奖励", activityData.getRewardRate() + "%*单笔交易额"));
                            renderCommonItems(rewardList);
                        } else {
                            showOrgAwardRatios();
                        }
                        if (presenter != null) {
                            presenter.loadStandardRange(new StandardRangeRequest(orgId, null, "1"));
                        }
                        break;
                    case "10":
                        ((ImageView) findViewCached(R.id.ivDeposit)).setImageResource(R.drawable.activity_flux_service);
                        ViewUtils.hide(findViewCached(R.id.tvActivityTime));
                        ViewUtils.show(findViewCached(R.id.llFluxServiceAward));
                        ArrayList<CommonCustomRequest> serviceList = new ArrayList<>();
                        // Compares the odName string resource with "dgj". When they match, the
                        // first and non-first awards are listed separately, and the second input
                        // row is shown only when a non-blank second amount exists. Otherwise a
                        // single item is rendered from the serve amount with the yuan suffix.
                        if ("dgj".equals(getString(R.string.odName))) {
                            ((TextView) findViewCached(R.id.tvFluxName)).setText("单个商户首次流量服务奖励");
                            if (activityData.getServeAwardAmount() != null && !StringsKt.isBlank(activityData.getServeAwardAmount())) {
                                serviceList.add(new CommonCustomRequest("单个商户首次流量服务奖励", activityData.getServeAwardAmount() + "元"));
                            }
                            if (activityData.getSecondServeAwardAmount() != null && !StringsKt.isBlank(activityData.getSecondServeAwardAmount())) {
                                ViewUtils.show(findViewCached(R.id.llNotFluxServiceAward));
                                serviceList.add(new CommonCustomRequest("非首次流量服务奖励", activityData.getSecondServeAwardAmount() + "元"));
                            } else {
                                ViewUtils.hide(findViewCached(R.id.llNotFluxServiceAward));
                            }
                            renderCommonItems(serviceList);
                        } else {
                            renderCommonItems(Collections.singletonList(new CommonCustomRequest(
                                    "单个商户流量服务奖励",
                                    activityData.getServeAwardAmount() + "元")));
                        }
                        if (presenter != null) {
                            presenter.loadStandardRange(new StandardRangeRequest(orgId, null, "2"));
                        }
                        break;
                    // Type "11" always renders exactly one item, the feedback rate with a percent
                    // sign, and requests ranges with code "3".
                    case "11":
                        ((ImageView) findViewCached(R.id.ivDeposit)).setImageResource(R.drawable.activity_fee_back);
                        ViewUtils.hide(findViewCached(R.id.tvActivityTime));
                        ViewUtils.show(findViewCached(R.id.llFeeBackAward));
                        ArrayList<CommonCustomRequest> list = new ArrayList<>();
                        list.add(new CommonCustomRequest("回馈奖励参数",
                                activityData.getFeedbackAwardRate() + "%"));
                        renderCommonItems(list);
                        if (presenter != null) {
                            presenter.loadStandardRange(new StandardRangeRequest(orgId, null, "3"));
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Only wires the two click targets; all save and toggle logic runs in onClick.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        ((Button) findViewCached(R.id.btnSave)).setOnClickListener(this);
        ((LinearLayout) findViewCached(R.id.llScaling)).setOnClickListener(this);
    }

    /**
     * Handles two targets. For the save button, it validates the current type's inputs in a fixed
     * order and returns at the first failure, so at most one toast appears and no request is sent.
     * Only when every check passes is a single UpdateConfigurationRequest built and handed to the
     * presenter. For the expand row, it toggles the summary container.
     */
    @Override
    public void onClick(View v) {
        if (v == findViewCached(R.id.btnSave)) {
            if (activityData != null) {
                // A null activityData or a null type makes save do nothing, with no toast.
                String type = activityData.getActivityType();
                if (type != null) {
                    switch (type) {
                        case "1":
                            // Each amount stays null unless the activity had a non-blank original
                            // value for it, and null slots are sent as null. Each required input
                            // is trimmed, checked for emptiness, then checked against
                            // rangeResponse, with the E getter as the lower bound and the S getter
                            // as the upper. A value that is non-null but blank shows its row in
                            // showActivityInfo but is skipped here.
                            String cashbackAmount = null;
                            String cashbackAmount1 = null;
                            String returnAmount1 = null;
                            String rewardAmount = null;
                            if (activityData.getDepositCashbackAmountD() != null && !StringsKt.isBlank(activityData.getDepositCashbackAmountD())) {
                                cashbackAmount = StringsKt.trim(((FormatEditText) findViewCached(R.id.etActivateCashBackD)).getText()).toString();
                                if (TextUtils.isEmpty(cashbackAmount)) {
                                    showToast("请输入日结金额");
                                    return;
                                }
                                // Example: with DE "10" and DS "30", an input of "35" fails and
                                // shows the daily-range toast. Inputs "10" and "30" pass because
                                // both bounds are inclusive. If rangeResponse is still null, the
                                // range check is skipped and only the emptiness check applies.
                                if (checkRange(cashbackAmount, rangeResponse != null ? rangeResponse.getDepositCashbackAmountDE() : null, rangeResponse != null ? rangeResponse.getDepositCashbackAmountDS() : null, "请输入日结区间值")) {
                                    return;
                                }
                            }
                            if (activityData.getDepositCashbackAmountM() != null && !StringsKt.isBlank(activityData.getDepositCashbackAmountM())) {
                                cashbackAmount1 = StringsKt.trim(((FormatEditText) findViewCached(R.id.etActivateCashBackM)).getText()).toString();
                                if (TextUtils.isEmpty(cashbackAmount1)) {
                                    showToast("请输入月结金额");
                                    return;
                                }
                                if (checkRange(cashbackAmount1, rangeResponse != null ? rangeResponse.getDepositCashbackAmountME() : null, rangeResponse != null ? rangeResponse.getDepositCashbackAmountMS() : null, "请输入月结区间值")) {
                                    return;
                                }
                            }
                            if (activityData.getDepositRewardAmount() != null && !StringsKt.isBlank(activityData.getDepositRewardAmount())) {
                                rewardAmount = StringsKt.trim(((FormatEditText) findViewCached(R.id.etDepositReward)).getText()).toString();
                                if (TextUtils.isEmpty(rewardAmount)) {
                                    showToast("请输入押金奖励金额");
                                    return;
                                }
                                if (checkRange(rewardAmount, rangeResponse != null ? rangeResponse.getDepositRewardAmountE() : null, rangeResponse != null ? rangeResponse.getDepositRewardAmountS() : null, "请输入押金奖励区间值")) {
                                    return;
                                }
                            }
                            if (activityData.getDepositShopReturn() != null && !StringsKt.isBlank(activityData.getDepositShopReturn())) {
                                returnAmount1 = StringsKt.trim(((FormatEditText) findViewCached(R.id.etDepositReturnShop)).getText()).toString();
                                if (TextUtils.isEmpty(returnAmount1)) {
                                    showToast("请输入退还商户金额");
                                    return;
                                }
                                // The shop refund is bounded by 0 and the activity's own deposit
                                // return amount rather than by rangeResponse. This matches the
                                // "[0~amount]" label written in showStandardRange and the limit
                                // the watcher enforces while typing.
                                if (checkRange(returnAmount1, "0", activityData.getDepositReturnAmount(), "请输入退还商户区间值")) {
                                    return;
                                }
                            }
                            // Arguments are positional. orgId, the activity number, the shop
                            // return and the watcher-computed agent return come first. The daily
                            // cashback, monthly cashback and deposit reward sit near the end, and
                            // every other value slot is null.
                            UpdateConfigurationRequest params1 = new UpdateConfigurationRequest(orgId,
                                    activityData.getActivityNo(),
                                    returnAmount1,
                                    depositAgentReturn,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    cashbackAmount,
                                    cashbackAmount1,
                                    rewardAmount,
                                    null,
                                    null,
                                    null,
                                    2147483632,
                                    28,
                                    null);
                            if (presenter != null) {
                                presenter.updateConfiguration(params1);
                            }
                            break;
                        case "2":
                            // Follows the same pattern as type "1" for the four device cashback
                            // amounts. There is no shop-refund input, so every bound here comes
                            // from rangeResponse, E as lower and S as upper.
                            String cashbackAmountD = null;
                            String cashbackAmountM = null;
                            String cashbackAmount2 = null;
                            String cashbackAmount3 = null;
                            if (activityData.getDeviceCashbackAmountD() != null && !StringsKt.isBlank(activityData.getDeviceCashbackAmountD())) {
                                cashbackAmountD = StringsKt.trim(((FormatEditText) findViewCached(R.id.etStandardCashBackD)).getText()).toString();
                                if (TextUtils.isEmpty(cashbackAmountD)) {
                                    showToast("请输入日结金额");
                                    return;
                                }
                                if (checkRange(cashbackAmountD, rangeResponse != null ? rangeResponse.getDeviceCashbackAmountDE() : null, rangeResponse != null ? rangeResponse.getDeviceCashbackAmountDS() : null, "请输入日结区间值")) {
                                    return;
                                }
                            }
                            if (activityData.getDeviceCashbackAmountM() != null && !StringsKt.isBlank(activityData.getDeviceCashbackAmountM())) {
                                cashbackAmountM = StringsKt.trim(((FormatEditText) findViewCached(R.id.etStandardCashBackM)).getText()).toString();
                                if (TextUtils.isEmpty(cashbackAmountM)) {
                                    showToast("请输入月结金额");
                                    return;
                                }
                                if (checkRange(cashbackAmountM, rangeResponse != null ? rangeResponse.getDeviceCashbackAmountME() : null, rangeResponse != null ? rangeResponse.getDeviceCashbackAmountMS() : null, "请输入月结区间值")) {
                                    return;
                                }
                            }
                            if (activityData.getDeviceCashbackAmount() != null && !StringsKt.isBlank(activityData.getDeviceCashbackAmount())) {
                                cashbackAmount2 = StringsKt.trim(((FormatEditText) findViewCached(R.id.etStandardCashBack)).getText()).toString();
                                if (TextUtils.isEmpty(cashbackAmount2)) {
                                    showToast("请输入首次达标金额");
                                    return;
                                }
                                if (checkRange(cashbackAmount2, rangeResponse != null ? rangeResponse.getDeviceCashbackAmountE() : null, rangeResponse != null ? rangeResponse.getDeviceCashbackAmountS() : null, "请输入首次达标区间值")) {
                                    return;
                                }
                            }
                            if (activityData.getDeviceCashbackAmount2() != null && !StringsKt.isBlank(activityData.getDeviceCashbackAmount2())) {
                                cashbackAmount3 = StringsKt.trim(((FormatEditText) findViewCached(R.id.etStandardCashBack2)).getText()).toString();
                                if (TextUtils.isEmpty(cashbackAmount3)) {
                                    showToast("请输入第2&3次达标金额");
                                    return;
                                }
                                if (checkRange(cashbackAmount3, rangeResponse != null ? rangeResponse.getDeviceCashbackAmount2E() : null, rangeResponse != null ? rangeResponse.getDeviceCashbackAmount2S() : null, "请输入第2&3次达标区间值")) {
                                    return;
                                }
                            }
                            // Sends orgId and the activity number with the first-time and
                            // second-and-third-time amounts in their slots, and the daily and
                            // monthly amounts near the end. Amounts the activity does not have are
                            // null.
                            UpdateConfigurationRequest params2 = new UpdateConfigurationRequest(orgId,
                                    activityData.getActivityNo(),
                                    null,
                                    null,
                                    cashbackAmount2,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    cashbackAmount3,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    cashbackAmountD,
                                    cashbackAmountM,
                                    null,
                                    -16404,
                                    19,
                                    null);
                            if (presenter != null) {
                                presenter.updateConfiguration(params2);
                            }
                            break;
                        case "8":
                            // Type "8" is handled in submitAwardConfig because which inputs it
                            // reads depends on the deal-type flag.
                            submitAwardConfig();
                            break;
                        case "10":
                            // Both inputs are read even when the second row is hidden. A missing
                            // EditText leaves its string null, which the emptiness check then
                            // rejects for the first award.
                            EditText firstAwardEt = (FormatEditText) findViewCached(R.id.etFluxServiceAward);
                            String awardKeyStr = null;
                            if (firstAwardEt != null) {
                                awardKeyStr = StringsKt.trim(firstAwardEt.getText()).toString();
                            }
                            String secondAwardStr = null;
                            EditText secondAwardEt = (FormatEditText) findViewCached(R.id.etNotFluxServiceAward);
                            if (secondAwardEt != null) {
                                secondAwardStr = StringsKt.trim(secondAwardEt.getText()).toString();
                            }
                            CharSequence awardKey = awardKeyStr;
                            // The first award is always required and must be a whole number. ".5"
                            // fails the format check first, "12.5" fails the integer check, and
                            // "12" goes on to the range check. That range check runs only when the
                            // activity has a non-blank serve amount.
                            if (TextUtils.isEmpty(awardKey)) {
                                showToast("请输入金额");
                                return;
                            }
                            if (StringsKt.startsWith(awardKeyStr, ".", false)) {
                                showToast("请输入正确的格式");
                                return;
                            }
                            if (StringsKt.contains(awardKey, ".", false)) {
                                showToast("请输入整数");
                                return;
                            }
                            if (activityData.getServeAwardAmount() != null && !StringsKt.isBlank(activityData.getServeAwardAmount())) {
                                if (checkRange(awardKeyStr, rangeResponse != null ? rangeResponse.getServeAwardAmountE() : null, rangeResponse != null ? rangeResponse.getServeAwardAmountS() : null, "请输入区间数")) {
                                    return;
                                }
                            }
                            // The second award gets the same three checks plus its range only when
                            // the activity has a non-blank second amount. Otherwise, whatever the
                            // second field holds is still passed as secondAwardStr.
                            if (activityData.getSecondServeAwardAmount() != null && !StringsKt.isBlank(activityData.getSecondServeAwardAmount())) {
                                CharSequence awardKey2 = secondAwardStr;
                                if (TextUtils.isEmpty(awardKey2)) {
                                    showToast("请输入金额");
                                    return;
                                }
                                if (StringsKt.startsWith(secondAwardStr, ".", false)) {
                                    showToast("请输入正确的格式");
                                    return;
                                }
                                if (StringsKt.contains(awardKey2, ".", false)) {
                                    showToast("请输入整数");
                                    return;
                                }
                                if (checkRange(secondAwardStr, rangeResponse != null ? rangeResponse.getSecondServeAwardAmountE() : null, rangeResponse != null ? rangeResponse.getSecondServeAwardAmountS() : null, "请输入区间数")) {
                                    return;
                                }
                            }
                            // No activity number is sent for type "10". The code "2" matches the
                            // one used for its range request, and the first and second awards fill
                            // their own slots.
                            UpdateConfigurationRequest params = new UpdateConfigurationRequest(orgId,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    "2",
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    awardKeyStr,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    secondAwardStr,
                                    -16809986,
                                    15,
                                    null);
                            if (presenter != null) {
                                presenter.updateConfiguration(params);
                            }
                            break;
                        case "11":
                            // Decimals are allowed here, unlike type "10"; only emptiness and a
                            // leading dot are rejected.
                            EditText feeBackEt = (FormatEditText) findViewCached(R.id.etFeeBackAward);
                            String awardRate = null;
                            if (feeBackEt != null) {
                                awardRate = StringsKt.trim(feeBackEt.getText()).toString();
                            }
                            if (TextUtils.isEmpty(awardRate)) {
                                showToast("请输入金额");
                                return;
                            }
                            if (StringsKt.startsWith(awardRate, ".", false)) {
                                showToast("请输入正确的格式");
                                return;
                            }
                            // Here the S getter is the lower bound and the E getter the upper, the
                            // same order as the "[S%~E]%" label. For example, with S "0.1" and E
                            // "0.5", "0.3" is accepted and "0.6" rejected.
                            if (checkRange(awardRate, rangeResponse != null ? rangeResponse.getFeedbackAwardRateS() : null, rangeResponse != null ? rangeResponse.getFeedbackAwardRateE() : null, "请输入区间数")) {
                                return;
                            } else {
                                // Sends code "3" with the rate and no activity number, matching
                                // the code used for the type "11" range request.
                                UpdateConfigurationRequest params3 = new UpdateConfigurationRequest(orgId,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        "3",
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        awardRate,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        -33587202,
                                        31,
                                        null);
                                if (presenter != null) {
                                    presenter.updateConfiguration(params3);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        } else if (v == findViewCached(R.id.llScaling)) {
            // Toggles the summary container. GONE becomes shown with the up arrow, and VISIBLE
            // becomes hidden with the down arrow; any other visibility state is left unchanged.
            LinearLayout showLayout = (LinearLayout) findViewCached(R.id.isShow);
            int visible = showLayout.getVisibility();
            switch (visible) {
                case View.GONE:
                    ViewUtils.show(findViewCached(R.id.isShow));
                    ((ImageView) findViewCached(R.id.ivScaling)).setImageResource(R.drawable.activity_yellow_up);
                    break;
                case View.VISIBLE:
                    ViewUtils.hide(findViewCached(R.id.isShow));
                    ((ImageView) findViewCached(R.id.ivScaling)).setImageResource(R.drawable.activity_yellow_down);
                    break;
            }
        }
    }

    /**
     * Builds one summary row per non-null ratio in orgAwardItem, in the fixed order yxf, t0, t1,
     * ysf, wx, and shows the matching input row for each. The inputs the user sees are therefore
     * the same set submitAwardConfig later requires. A null orgAwardItem yields an empty list,
     * which still clears the container.
     */
    private void showOrgAwardRatios() {
        ArrayList<CommonCustomRequest> list = new ArrayList<>();
        if (orgAwardItem != null) {
            String yxfRatio = orgAwardItem.getYxfRatio();
            if (yxfRatio != null) {
                ViewUtils.show(findViewCached(R.id.rlOrgAwardYXF));
                list.add(new CommonCustomRequest("优选付：", yxfRatio + "%*单笔交易额"));
            }
            String t0Ratio = orgAwardItem.getT0Ratio();
            if (t0Ratio != null) {
                ViewUtils.show(findViewCached(R.id.rlOrgAwardT0));
                list.add(new CommonCustomRequest("刷卡T0：", t0Ratio + "%*单笔交易额"));
            }
            String t1Ratio = orgAwardItem.getT1Ratio();
            if (t1Ratio != null) {
                ViewUtils.show(findViewCached(R.id.rlOrgAwardT1));
                list.add(new CommonCustomRequest("刷卡T1：", t1Ratio + "%*单笔交易额"));
            }
            String ysfRatio = orgAwardItem.getYsfRatio();
            if (ysfRatio != null) {
                ViewUtils.show(findViewCached(R.id.rlOrgAwardYSF));
                list.add(new CommonCustomRequest("手机Pay：", ysfRatio + "%*单笔交易额"));
            }
            String wxRatio = orgAwardItem.getWxRatio();
            if (wxRatio != null) {
                ViewUtils.show(findViewCached(R.id.rlOrgAwardWX));
                list.add(new CommonCustomRequest("微信/支付宝：", wxRatio + "%*单笔交易额"));
            }
        }
        renderCommonItems(list);
    }

    /**
     * Stores the response for later checkRange calls and fills every interval label, whether or
     * not its section is visible. Labels read "[lower~upper]" plus a suffix: E first and S second
     * for most fields, S first for the feedback rate, and 0 to the activity's deposit return
     * amount for the shop refund. A null response is ignored and keeps any earlier rangeResponse.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showStandardRange(StandardRangeResponse response) {
        if (response != null) {
            // Save validation reads this field. If the user saves before it is set, checkRange
            // gets null bounds and skips range checks.
            rangeResponse = response;
            ((TextView) findViewCached(R.id.tvStandardCashBackInterval)).setText("[" + response.getDeviceCashbackAmountE() + "~" + response.getDeviceCashbackAmountS() + "]区间值");
            ((TextView) findViewCached(R.id.tvStandardCashBackInterval2)).setText("[" + response.getDeviceCashbackAmount2E() + "~" + response.getDeviceCashbackAmount2S() + "]区间值");
            ((TextView) findViewCached(R.id.tvStandardCashBackIntervalD)).setText("[" + response.getDeviceCashbackAmountDE() + "~" + response.getDeviceCashbackAmountDS() + "]区间值");
            ((TextView) findViewCached(R.id.tvStandardCashBackIntervalM)).setText("[" + response.getDeviceCashbackAmountME() + "~" + response.getDeviceCashbackAmountMS() + "]区间值");
            ((TextView) findViewCached(R.id.tvFluxServiceAward)).setText("[" + response.getServeAwardAmountE() + "~" + response.getServeAwardAmountS() + "] 元");
            ((TextView) findViewCached(R.id.tvNotFluxServiceAward)).setText("[" + response.getSecondServeAwardAmountE() + "~" + response.getSecondServeAwardAmountS() + "] ");
            ((TextView) findViewCached(R.id.tvFeeBackAward)).setText("[" + response.getFeedbackAwardRateS() + "%~" + response.getFeedbackAwardRateE() + "]%");
            ((TextView) findViewCached(R.id.tvActivateCashBackIntervalD)).setText("[" + response.getDepositCashbackAmountDE() + "~" + response.getDepositCashbackAmountDS() + "]区间值");
            ((TextView) findViewCached(R.id.tvActivateCashBackIntervalM)).setText("[" + response.getDepositCashbackAmountME() + "~" + response.getDepositCashbackAmountMS() + "]区间值");
            ((TextView) findViewCached(R.id.tvDepositRewardInterval)).setText("[" + response.getDepositRewardAmountE() + "~" + response.getDepositRewardAmountS() + "]区间值");
            ((TextView) findViewCached(R.id.tvDepositReturnShopInterval)).setText("[0~" + (activityData != null ? activityData.getDepositReturnAmount() : null) + "]区间值");
            // The flag picks which ratio labels to fill, mirroring the block choice made in
            // initViews.
            if (!AppConfigUtil.isOrgAwardByDealType()) {
                ((TextView) findViewCached(R.id.tvSingleTurnoverInterval)).setText("[" + response.getActivityRateE() + "~" + response.getActivityRateS() + "] %*单笔交易额");
            } else {
                ((TextView) findViewCached(R.id.tvYXFRatioInterval)).setText("[" + response.getYxfRatioMin() + "~" + response.getYxfRatioMax() + "] %*单笔交易额");
                ((TextView) findViewCached(R.id.tvT0RatioInterval)).setText("[" + response.getT0RatioMin() + "~" + response.getT0RatioMax() + "] %*单笔交易额");
                ((TextView) findViewCached(R.id.tvT1RatioInterval)).setText("[" + response.getT1RatioMin() + "~" + response.getT1RatioMax() + "] %*单笔交易额");
                ((TextView) findViewCached(R.id.tvYSFRatioInterval)).setText("[" + response.getYsfRatioMin() + "~" + response.getYsfRatioMax() + "] %*单笔交易额");
                ((TextView) findViewCached(R.id.tvWXRatioInterval)).setText("[" + response.getWxRatioMin() + "~" + response.getWxRatioMax() + "] %*单笔交易额");
            }
        }
    }

    /**
     * Reports RESULT_OK to the caller and closes the screen. This is the only place in this class
     * that sets a result.
     */
    @Override
    public void showUpdateSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Shows the base class's loading dialog; hideLoading below dismisses it.
     */
    @Override
    public void showLoading() {
        UenBaseActivity.showLoadingDialog$default(this, null, 1, null);
    }

    @Override
    public void hideLoading() {
        // hideLoading only dismisses the loading dialog and does not reissue any request.
        dismissLoadingDialog();
    }

    /**
     * Replaces the summary container's contents rather than appending to it. It clears the
     * container first, then inflates one view_common_activity_management row per item and sets
     * tvText and tvData from that item. Rows are added in list order, and a null list just leaves
     * the container empty.
     */
    private void renderCommonItems(List<CommonCustomRequest> items) {
        LinearLayout container = (LinearLayout) findViewCached(R.id.isShow);
        if (container != null) {
            container.removeAllViews();
        }
        if (items != null) {
            for (CommonCustomRequest item : items) {
                View detailView = ContextKt.inflateView(this, R.layout.view_common_activity_management);
                TextView text = (TextView) detailView.findViewById(R.id.tvText);
                if (text != null) {
                    text.setText(item.getText());
                }
                TextView data = (TextView) detailView.findViewById(R.id.tvData);
                if (data != null) {
                    data.setText(item.getData());
                }
                // The container is looked up again for each item, but findViewCached returns the
                // cached instance, so rows go into the same view cleared above.
                LinearLayout itemContainer = (LinearLayout) findViewCached(R.id.isShow);
                if (itemContainer != null) {
                    itemContainer.addView(detailView);
                }
            }
        }
    }

    // Returns true (after showing the toast) when both bounds are set and the value lies outside them.
    private boolean checkRange(String param, String min, String max, String toastText) {
        // Bounds are compared numerically as doubles and are inclusive: for min "5" and max "20",
        // "5" and "20" pass while "4.9" and "20.5" fail. A null or blank bound on either side
        // disables the check entirely. param must be a string Double.parseDouble can read.
        CharSequence minChar = min;
        CharSequence maxChar = max;
        if (minChar != null && !StringsKt.isBlank(minChar) && maxChar != null && !StringsKt.isBlank(maxChar)) {
            if (Double.parseDouble(param) < (min != null ? Double.parseDouble(min) : null)) {
                showToast(toastText);
                return true;
            }
            if (Double.parseDouble(param) > (max != null ? Double.parseDouble(max) : null)) {
                showToast(toastText);
                return true;
            }
        }
        return false;
    }

    /**
     * Saves type "8". Without the deal-type flag, it requires one single-transaction rate, rejects
     * a leading dot, checks the rate against the ActivityRate E to S range and sends code "1" with
     * it. With the flag, it requires each ratio orgAwardItem has, in yxf, t0, t1, ysf, wx order,
     * and checks each against its Min to Max range. It then sends code "1" with all five ratio
     * slots, null for any absent ratio.
     */
    private void submitAwardConfig() {
        if (!AppConfigUtil.isOrgAwardByDealType()) {
            EditText awardEt = (FormatEditText) findViewCached(R.id.etSingleTurnover);
            String awardRate1 = null;
            if (awardEt != null) {
                awardRate1 = StringsKt.trim(awardEt.getText()).toString();
            }
            if (TextUtils.isEmpty(awardRate1)) {
                showToast("请输入单笔交易额");
                return;
            }
            if (StringsKt.startsWith(awardRate1, ".", false)) {
                showToast("请输入正确的格式");
                return;
            }
            if (checkRange(awardRate1, rangeResponse != null ? rangeResponse.getActivityRateE() : null, rangeResponse != null ? rangeResponse.getActivityRateS() : null, "请输入区间数")) {
                return;
            } else {
                UpdateConfigurationRequest params1 = new UpdateConfigurationRequest(orgId,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        "1",
                        awardRate1,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        -98306,
                        31,
                        null);
                if (presenter != null) {
                    presenter.updateConfiguration(params1);
                }
            }
        } else {
            String yxfAwardRate = null;
            String t0AwardRate = null;
            String t1AwardRate = null;
            String ysfAwardRate = null;
            String wxAwardRate = null;
            // If orgAwardItem is null, no ratio is required and the request still goes out with
            // all five ratios null.
            if (orgAwardItem != null) {
                if (orgAwardItem.getYxfRatio() != null) {
                    EditText yxfAwardRateEt = (FormatEditText) findViewCached(R.id.etYXFRatio);
                    yxfAwardRate = StringsKt.trim(yxfAwardRateEt.getText()).toString();
                    if (TextUtils.isEmpty(yxfAwardRate)) {
                        // These branches call Toast.makeText directly; for non-null text the
                        // effect is the same as showToast.
                        Toast.makeText(this, "请输入优选付机构奖励比例", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (checkRange(yxfAwardRate, rangeResponse != null ? rangeResponse.getYxfRatioMin() : null, rangeResponse != null ? rangeResponse.getYxfRatioMax() : null, "请输入优选付区间数")) {
                        return;
                    }
                }
                if (orgAwardItem.getT0Ratio() != null) {
                    EditText t0AwardRateEt = (FormatEditText) findViewCached(R.id.etT0Ratio);
                    t0AwardRate = StringsKt.trim(t0AwardRateEt.getText()).toString();
                    if (TextUtils.isEmpty(t0AwardRate)) {
                        Toast.makeText(this, "请输入刷卡T0机构奖励比例", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (checkRange(t0AwardRate, rangeResponse != null ? rangeResponse.getT0RatioMin() : null, rangeResponse != null ? rangeResponse.getT0RatioMax() : null, "请输入刷卡T0区间数")) {
                        return;
                    }
                }
                if (orgAwardItem.getT1Ratio() != null) {
                    EditText t1AwardRateEt = (FormatEditText) findViewCached(R.id.etT1Ratio);
                    t1AwardRate = StringsKt.trim(t1AwardRateEt.getText()).toString();
                    if (TextUtils.isEmpty(t1AwardRate)) {
                        Toast.makeText(this, "请输入刷卡T1机构奖励比例", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (checkRange(t1AwardRate, rangeResponse != null ? rangeResponse.getT1RatioMin() : null, rangeResponse != null ? rangeResponse.getT1RatioMax() : null, "请输入刷卡T1区间数")) {
                        return;
                    }
                }
                if (orgAwardItem.getYsfRatio() != null) {
                    EditText ysfAwardRateEt = (FormatEditText) findViewCached(R.id.etYSFRatio);
                    ysfAwardRate = StringsKt.trim(ysfAwardRateEt.getText()).toString();
                    if (TextUtils.isEmpty(ysfAwardRate)) {
                        Toast.makeText(this, "请输入手机Pay机构奖励比例", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (checkRange(ysfAwardRate, rangeResponse != null ? rangeResponse.getYsfRatioMin() : null, rangeResponse != null ? rangeResponse.getYsfRatioMax() : null, "请输入手机Pay区间数")) {
                        return;
                    }
                }
                if (orgAwardItem.getWxRatio() != null) {
                    EditText wxAwardRateEt = (FormatEditText) findViewCached(R.id.etWXRatio);
                    wxAwardRate = StringsKt.trim(wxAwardRateEt.getText()).toString();
                    if (TextUtils.isEmpty(wxAwardRate)) {
                        Toast.makeText(this, "请输入微信/支付宝机构奖励比例", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (checkRange(wxAwardRate, rangeResponse != null ? rangeResponse.getWxRatioMin() : null, rangeResponse != null ? rangeResponse.getWxRatioMax() : null, "请输入微信/支付宝区间数")) {
                        return;
                    }
                }
            }
            UpdateConfigurationRequest params = new UpdateConfigurationRequest(orgId,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    "1",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    yxfAwardRate,
                    t0AwardRate,
                    t1AwardRate,
                    ysfAwardRate,
                    wxAwardRate,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    -2080407554,
                    31,
                    null);
            if (presenter != null) {
                presenter.updateConfiguration(params);
            }
        }
    }

    /**
     * Keeps the agent share in step with the shop refund as the user types. The activity's deposit
     * return amount minus the entered shop amount becomes depositAgentReturn and is shown in
     * tvDepositReturn. Example: with an amount of "100", input "30" gives "70", while input "150"
     * exceeds the amount, so a toast appears and the field is cleared. Both values must be integer
     * strings for Integer.parseInt.
     */
    private void bindDepositReturnWatcher() {
        ((FormatEditText) findViewCached(R.id.etDepositReturnShop)).addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs only when both the total and the input are present. Clearing the field
                // leaves the previous depositAgentReturn in place, and this includes the clear
                // done in the else branch.
                if (!TextUtils.isEmpty(activityData != null ? activityData.getDepositReturnAmount() : null) && s != null && !StringsKt.isBlank(s)) {
                    if ((activityData != null ? Integer.valueOf(Integer.parseInt(activityData.getDepositReturnAmount())) : null).intValue() >= Integer.parseInt(s != null ? s.toString() : null)) {
                        if (activityData != null) {
                            depositAgentReturn = String.valueOf((activityData.getDepositReturnAmount() != null) ? Integer.parseInt(activityData.getDepositReturnAmount()) - Integer.parseInt(String.valueOf(s)) : null);
                            ((TextView) findViewCached(R.id.tvDepositReturn)).setText(depositAgentReturn);
                        }
                    } else {
                        // Clearing the field fires afterTextChanged again, but the blank input
                        // fails the guard above, so the update does not repeat.
                        showToast("请输入退还商户区间值");
                        ((FormatEditText) findViewCached(R.id.etDepositReturnShop)).setText("");
                    }
                }
            }
        });
    }

    /**
     * Ignores null text. Validation failures in onClick and checkRange report through this method.
     */
    @Override
    public void showToast(String text) {
        if (text != null) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Holds no members; its only constructor is private.
     */
    public static final ModifyConfigurationCompanion Companion = new ModifyConfigurationCompanion();

    public static final class ModifyConfigurationCompanion {
        private ModifyConfigurationCompanion() {
        }
    }

    /**
     * Created on first use; maps each view id to the View found for it, using a raw map with
     * autoboxed Integer keys.
     */
    private HashMap viewCache;

    /**
     * Memoises findViewById per id: the first call stores the result and later calls return it. A
     * null result is stored as well but fails the null test, so an id absent from the layout is
     * looked up again on every call.
     */
    @Override
    public View findViewCached(int viewId) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
}
