/*
 * Lets a user set new card-payment rates for one or more selected terminals and submit them
 * through a RateContract presenter. initViews creates the presenter and asks it for the
 * organisation's allowed rate ranges, using the orgId held in SessionCache. showRateRange stores
 * those ranges in the BigDecimal fields, prints them beside the inputs and prefills most inputs
 * with the upper bound. Tapping tvSelectTerminal opens TerminalSelectActivity with request code
 * 200, and onActivityResult turns the returned terminals into devNos. Tapping tvRight parses and
 * range-checks each rate, then builds a ModifyTerminalRateRequest; onModifySuccess returns
 * RESULT_OK and closes the screen.
 */
package com.talnevel.dgj.ui.business.money.terminal.rate;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import com.talnevel.dgj.R;
import com.talnevel.dgj.config.AppConstants;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.MerchantRateRangeRequest;
import com.talnevel.dgj.entity.request.ModifyTerminalRateRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.TerminalRate;
import com.talnevel.dgj.entity.response.TerminalRateRangeResponse;
import com.talnevel.dgj.entity.response.TerminalsInOrgResponse;
import com.talnevel.dgj.service.support.SessionCache;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.business.money.terminal.transfer.TerminalSelectActivity;
import com.talnevel.dgj.util.ext.ActivityKt;
import com.talnevel.dgj.util.ext.ViewUtils;
import org.jetbrains.anko.internals.AnkoInternals;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 修改机具费率
 * */
public final class ModifyTerminalRateActivity extends UenBaseActivity implements RateContract.RateView{
    /**
     * The single Companion instance; the Companion class declares no members beyond its
     * constructors.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Created in initViews and used for both the range request and the submit; the null checks
     * around its calls cover any use before initViews has run.
     */
    private RateContract.RatePresenter presenter;
    /**
     * The last list returned by TerminalSelectActivity; only the devNo of each entry is used,
     * through devNos.
     */
    private List<TerminalsInOrgResponse> terminals;

    /* 优选最小费率 */
    private BigDecimal yxRangeMin;

    /* 优选最大费率 */
    private BigDecimal yxRangeMax;

    /* T+0最小费率 */
    private BigDecimal t0RangeMin;

    /* T+0最大费率 */
    private BigDecimal t0RangeMax;

    /* T+1借记卡最小费率 */
    private BigDecimal t1DebitRangeMin;

    /* T+1借记卡最大费率 */
    private BigDecimal t1DebitRangeMax;

    /* T+1贷记卡最小费率 */
    private BigDecimal t1CreditRangeMin;

    /* T+1贷记卡最大费率 */
    private BigDecimal t1CreditRangeMax;

    /* 已选择的机具编号 */
    private final ArrayList<String> devNos = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_terminal_modify_rate;
    }

    @Override
    public void readIntentExtras() {

    }

    /**
     * Builds the presenter, starts the range request and applies the build-specific visibility and
     * editability of the optional fields.
     */
    @Override
    public void initViews() {

        TextView tvCenter = (TextView) findViewCached(R.id.tvCenter);
        tvCenter.setText("");

        TextView tvRight = (TextView) findViewCached(R.id.tvRight);
        tvRight.setText("");
        ((TextView) findViewCached(R.id.tvRight)).setTextColor(ActivityKt.getColor(this, R.color.colorAccent));

        // The presenter must exist before the range request just below, which reads it; this
        // activity is passed both as the context and as the RateView.
        presenter = new TerminalRatePresenter(this, this);

        /* 获取费率范围 */
        CommonResponse<UserInfo> cUserInfo = SessionCache.INSTANCE.getUserInfo();
        // If the session has no user info, result or orgId, no range is requested, so the range
        // fields stay null and every later submit is refused by the first check in initData.
        if (cUserInfo != null) {
            UserInfo userInfo = cUserInfo.getResult();
            if (userInfo != null) {
                String orgId = userInfo.getOrgId();
                if (orgId != null && presenter != null) {
                    presenter.getMerchantRateRange(new MerchantRateRangeRequest(null, orgId));
                }
            }
        }

        // Only debug builds call ViewUtils.show on llTerYouXuanPay; this matches initData, where
        // the yx bounds and yxRate are required and range-checked only in debug builds.
        if (ActivityKt.isDebugBuild(this)) {
            LinearLayout llTerYouXuanPay = (LinearLayout) findViewCached(R.id.llTerYouXuanPay);
            if (llTerYouXuanPay != null) {
                ViewUtils.show(llTerYouXuanPay);
            }
        }

        // Test builds enable both withdraw fee inputs and show their range labels; other builds
        // leave the inputs' enabled state as laid out and only gray their text.
        if (ActivityKt.isTestBuild(this)) {
            EditText etYXTakeCashServiceFee = (EditText) findViewCached(R.id.etYXTakeCashServiceFee);
            etYXTakeCashServiceFee.setEnabled(true);

            TextView tvRangeYXSingle = (TextView) findViewCached(R.id.tvRangeYXSingle);
            ViewUtils.show(tvRangeYXSingle);

            EditText etSingeTakeCashServiceFee = (EditText) findViewCached(R.id.etSingeTakeCashServiceFee);
            etSingeTakeCashServiceFee.setEnabled(true);

            TextView tvRangeT0Single = (TextView) findViewCached(R.id.tvRangeT0Single);
            ViewUtils.show(tvRangeT0Single);

        } else {
            ((EditText) findViewCached(R.id.etYXTakeCashServiceFee)).setTextColor(ActivityKt.getColor(this, R.color.grayLightTextColor));
            ((EditText) findViewCached(R.id.etSingeTakeCashServiceFee)).setTextColor(ActivityKt.getColor(this, R.color.grayLightTextColor));
        }
    }

    /**
     * Wires the two click handlers: tvRight validates and submits the form, and tvSelectTerminal
     * opens the terminal picker.
     */
    @Override
    public void initData() {
        TextView tvRight = (TextView) findViewCached(R.id.tvRight);

        tvRight.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                // Submission needs all six t0 and t1 bounds; they stay null until showRateRange
                // handles the "20" and "30" entries, and toBigDecimalOrNull also leaves a bound
                // null when the server text is not a number.
                if ((ModifyTerminalRateActivity.this.t0RangeMin != null) && (ModifyTerminalRateActivity.this.t0RangeMax != null) &&
                         (ModifyTerminalRateActivity.this.t1DebitRangeMin != null)  && (ModifyTerminalRateActivity.this.t1DebitRangeMax != null)  &&
                        (ModifyTerminalRateActivity.this.t1CreditRangeMin != null) && (ModifyTerminalRateActivity.this.t1CreditRangeMax != null)  ) {

                    // In debug builds the yx bounds are required too; passing this check keeps
                    // yxRangeMin and yxRangeMax non-null for the compareTo calls in the yx range
                    // check below.
                    if (ActivityKt.isDebugBuild(ModifyTerminalRateActivity.this) && ((ModifyTerminalRateActivity.this.yxRangeMin == null) || (ModifyTerminalRateActivity.this.yxRangeMax == null))) {
                        ModifyTerminalRateActivity.this.showToast("");

                    } else if (ModifyTerminalRateActivity.this.devNos.isEmpty()) {
                        ModifyTerminalRateActivity.this.showToast("\u8bf7\u9009\u62e9\u8981\u4fee\u6539\u7684\u673a\u5177");

                    } else {
                        EditText etYXRate = (EditText) ModifyTerminalRateActivity.this.findViewCached(R.id.etYXRate);
                        Editable yxRateText = etYXRate.getText();
                        // Each input is trimmed and every remaining space is removed before
                        // parsing, so " 0. 6 " becomes "0.6"; empty or non-numeric text gives
                        // null.
                        BigDecimal yxRateValue = StringsKt.toBigDecimalOrNull(StringsKt.replace(StringsKt.trim(yxRateText).toString(), " ", "", false));

                        EditText etYXTakeCashServiceFee = (EditText) ModifyTerminalRateActivity.this.findViewCached(R.id.etYXTakeCashServiceFee);
                        Editable yxFeeText = etYXTakeCashServiceFee.getText();
                        // Fee texts stay strings because they are matched against a list of
                        // allowed values, not compared numerically.
                        String yxWithdrawFee = StringsKt.replace(StringsKt.trim(yxFeeText).toString(), " ", "", false);

                        EditText etT0Rate = (EditText) ModifyTerminalRateActivity.this.findViewCached(R.id.etT0Rate);
                        Editable t0RateText = etT0Rate.getText();
                        BigDecimal t0RateValue = StringsKt.toBigDecimalOrNull(StringsKt.replace(StringsKt.trim(t0RateText).toString(), " ", "", false));

                        EditText etSingeTakeCashServiceFee = (EditText) ModifyTerminalRateActivity.this.findViewCached(R.id.etSingeTakeCashServiceFee);
                        Editable t0FeeText = etSingeTakeCashServiceFee.getText();
                        String t0WithdrawFee = StringsKt.replace(StringsKt.trim(t0FeeText).toString(), " ", "", false);

                        EditText etT1Debit = (EditText) ModifyTerminalRateActivity.this.findViewCached(R.id.etT1Debit);
                        Editable t1DebitText = etT1Debit.getText();
                        BigDecimal t1DebitValue = StringsKt.toBigDecimalOrNull(StringsKt.replace(StringsKt.trim(t1DebitText).toString(), " ", "", false));

                        EditText etT1Credit = (EditText) ModifyTerminalRateActivity.this.findViewCached(R.id.etT1Credit);
                        Editable t1CreditText = etT1Credit.getText();
                        BigDecimal t1CreditValue = StringsKt.toBigDecimalOrNull(StringsKt.replace(StringsKt.trim(t1CreditText).toString(), " ", "", false));

                        // The three t0 and t1 rates must all parse, and yxRateValue must parse
                        // only in debug builds; the empty branch just lets the handler continue,
                        // and any failure ends the handler after a toast.
                        if(((t0RateValue != null) && (t1DebitValue != null) && (t1CreditValue != null)) && (!ActivityKt.isDebugBuild(ModifyTerminalRateActivity.this) || (yxRateValue != null)) ) {

                        }else {
                            ModifyTerminalRateActivity.this.showToast("");
                            return;
                        }



                        // BigDecimal.compareTo returns -1, 0 or 1 and ignores scale, so both
                        // bounds are inclusive: with bounds 0.55 and 0.60, an input of 0.6
                        // compares as 0 against 0.60 and passes, while 0.61 gives 1 and is
                        // refused.
                        if (ActivityKt.isDebugBuild(ModifyTerminalRateActivity.this) && ((yxRateValue != null && yxRateValue.compareTo(ModifyTerminalRateActivity.this.yxRangeMin) == -1) || (yxRateValue != null && yxRateValue.compareTo(ModifyTerminalRateActivity.this.yxRangeMax) == 1))) {
                            ModifyTerminalRateActivity.this.showToast("");
                            return;
                        }
                        // The yx withdraw fee is checked only in debug builds.
                        if (ActivityKt.isDebugBuild(ModifyTerminalRateActivity.this) && !ModifyTerminalRateActivity.this.isWithdrawFeeValid(yxWithdrawFee) ) {
                            ModifyTerminalRateActivity.this.showToast("\u4f18\u9009\u4ed8\u5355\u7b14\u63d0\u73b0\u624b\u7eed\u8d39\u6709\u8bef");
                            return;
                        }

                        // t0RateValue is non-null here because of the parse check above; the same
                        // inclusive comparison applies against the t0 bounds.
                        if (t0RateValue.compareTo(ModifyTerminalRateActivity.this.t0RangeMin) == -1 || t0RateValue.compareTo(ModifyTerminalRateActivity.this.t0RangeMax) == 1) {
                            ModifyTerminalRateActivity.this.showToast("");
                            return;
                        }

                        // The t0 withdraw fee is checked only in test builds, the builds where
                        // initViews enables its input.
                        if (ActivityKt.isTestBuild(ModifyTerminalRateActivity.this) && !ModifyTerminalRateActivity.this.isWithdrawFeeValid( t0WithdrawFee)) {
                            ModifyTerminalRateActivity.this.showToast("\u5237\u5361T0\u5355\u7b14\u63d0\u73b0\u624b\u7eed\u8d39\u6709\u8bef");
                            return;
                        }

                        // Inclusive check of the T+1 debit rate; an input equal to either bound
                        // passes.
                        if (t1DebitValue.compareTo(ModifyTerminalRateActivity.this.t1DebitRangeMin) == -1 || t1DebitValue.compareTo(ModifyTerminalRateActivity.this.t1DebitRangeMax) == 1) {
                            ModifyTerminalRateActivity.this.showToast("");
                            return;
                        }

                        // Inclusive check of the T+1 credit rate, the last check before the
                        // request is built.
                        if (((t1CreditValue.compareTo(ModifyTerminalRateActivity.this.t1CreditRangeMin) == -1) || t1CreditValue.compareTo(ModifyTerminalRateActivity.this.t1CreditRangeMax) == 1)) {
                            ModifyTerminalRateActivity.this.showToast("");
                            return;
                        }

                        // Outside debug builds yxRate stays null and is sent as null in both of
                        // the request slots it fills.
                        String yxRate = null;
                        if (ActivityKt.isDebugBuild(ModifyTerminalRateActivity.this)) {
                            EditText etYXRate2 = (EditText) ModifyTerminalRateActivity.this.findViewCached(R.id.etYXRate);
                            Editable yxRateInput = etYXRate2.getText();
                            yxRate = StringsKt.replace(StringsKt.trim(yxRateInput).toString(), " ", "", false);
                        }

                        // The orgId is read from the session again at submit time; if it is
                        // missing now, the handler ends without a request and without a message.
                        CommonResponse<UserInfo> cUserInfo = SessionCache.INSTANCE.getUserInfo();
                        if (cUserInfo != null) {
                            UserInfo userInfo = cUserInfo.getResult();
                            if (userInfo != null) {
                                String orgId = userInfo.getOrgId();
                                if (orgId != null) {
                                    // The rate strings are re-read with the same trim and space
                                    // removal as the validated values, so the request carries
                                    // exactly the text that passed the range checks.
                                    EditText etT0Rate2 = (EditText) ModifyTerminalRateActivity.this.findViewCached(R.id.etT0Rate);
                                    Editable t0RateInput = etT0Rate2.getText();
                                    String t0Rate = StringsKt.replace(StringsKt.trim(t0RateInput).toString(), " ", "", false);

                                    EditText etT0Rate3 = (EditText) ModifyTerminalRateActivity.this.findViewCached(R.id.etT0Rate);
                                    Editable t0RateInput2 = etT0Rate3.getText();
                                    String t0Rate2 = StringsKt.replace(StringsKt.trim(t0RateInput2).toString(), " ", "", false);

                                    EditText etT1Credit2 = (EditText) ModifyTerminalRateActivity.this.findViewCached(R.id.etT1Credit);
                                    Editable t1CreditInput = etT1Credit2.getText();
                                    String t1CreditRate = StringsKt.replace(StringsKt.trim(t1CreditInput).toString(), " ", "", false);

                                    EditText etT1Debit2 = (EditText) ModifyTerminalRateActivity.this.findViewCached(R.id.etT1Debit);
                                    Editable t1DebitInput = etT1Debit2.getText();
                                    String t1DebitRate = StringsKt.replace(StringsKt.trim(t1DebitInput).toString(), " ", "", false);

                                    // Constructor arguments are positional: yxRate and t0Rate each
                                    // fill two slots, and the credit rate comes before the debit
                                    // rate. The two withdraw fee strings are sent as typed, with
                                    // each one checked only in the build type noted above.
                                    ModifyTerminalRateRequest request = new ModifyTerminalRateRequest(
                                            orgId,
                                            devNos,
                                            yxRate,
                                            yxRate,
                                            t0Rate,
                                            t0Rate2,
                                            t1CreditRate,
                                            t1DebitRate,
                                            null,
                                            t0WithdrawFee,
                                            yxWithdrawFee
                                    );

                                    // A local copy of the presenter field; a null value means
                                    // initViews has not created it, and then no request is made.
                                    RateContract.RatePresenter presenter = ModifyTerminalRateActivity.this.presenter;
                                    if (presenter != null) {
                                        presenter.modifyTerminalRate(request);
                                    }

                                }
                            }
                        }

                    }
                } else {
                    // Reached when any t0 or t1 bound is still null, for example when the range
                    // response has not arrived or lacked a "20" or "30" entry.
                    ModifyTerminalRateActivity.this.showToast("");
                }
            }
        }));

        TextView tvSelectTerminal = (TextView) findViewCached(R.id.tvSelectTerminal);
        tvSelectTerminal.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {

            @Override
            public final void onClick(View it) {

                /* 选择机具 */
                CommonResponse<UserInfo> cUserInfo = SessionCache.INSTANCE.getUserInfo();
                if (cUserInfo != null) {
                    UserInfo userInfo = cUserInfo.getResult();
                    if (userInfo != null) {
                        String orgId = userInfo.getOrgId();
                        if (orgId != null ) {
                            // Request code 200 must match the check in onActivityResult; the orgId
                            // is handed to the picker under "org_id". Without a session orgId the
                            // picker does not open.
                            AnkoInternals.internalStartActivityForResult(
                                ModifyTerminalRateActivity.this, TerminalSelectActivity.class, 200,new Pair[]{new Pair("org_id", orgId)}
                            );
                        }
                    }
                }
            }
        }));

    }

    /**
     * Stores the bounds used by the submit checks and fills the labels and inputs. Each entry is
     * handled by its trade type; entries with a null or unlisted type are skipped, and a later
     * entry of the same type overwrites an earlier one.
     */
    @Override
    public void showRateRange(TerminalRateRangeResponse ratesResponse) {
        if(ratesResponse != null){

            List<TerminalRate> feeList = ratesResponse.getFeeList();
            if(feeList != null){
                for (TerminalRate rateInfo : feeList) {
                    String rateInfoTradeType = rateInfo.getTradeType();

                    if(rateInfoTradeType != null){
                        // Each case number is the String hash of the literal tested inside it, for
                        // example "10" gives 49*31+48 = 1567; the equals test then rejects any
                        // other string that happens to share that hash.
                        switch (rateInfoTradeType.hashCode()){
                            case 1567:
                                if(rateInfoTradeType.equals("10")){
                                    // For "10", the yx bounds come from the credit card low and
                                    // high fields, and the rate input is prefilled with the high
                                    // value, with the cursor placed at its end.
                                    yxRangeMin = rateInfo.getCreditCardFeeLow() != null ? StringsKt.toBigDecimalOrNull(rateInfo.getCreditCardFeeLow()) : null;
                                    yxRangeMax = rateInfo.getCreditCardFeeHigh() != null ? StringsKt.toBigDecimalOrNull(rateInfo.getCreditCardFeeHigh()) : null;

                                    TextView tvRangeYX = (TextView) findViewCached(R.id.tvRangeYX);
                                    // Label example: a low of "0.55" and a high of "0.60" give
                                    // "[0.55%~0.60%]".
                                    tvRangeYX.setText("["+rateInfo.getCreditCardFeeLow()+"%~"+rateInfo.getCreditCardFeeHigh()+"%]");

                                    TextView tvRangeYXSingle = (TextView) findViewCached(R.id.tvRangeYXSingle);
                                    tvRangeYXSingle.setText("["+rateInfo.getDebitCardWithdrawFeeLow()+"~"+rateInfo.getDebitCardWithdrawFeeHigh()+"]");
                                    ((EditText)findViewCached(R.id.etYXTakeCashServiceFee)).setText(rateInfo.getCreditCardWithdrawFee() +"");
                                    ((EditText)findViewCached(R.id.etYXRate)).setText(rateInfo.getCreditCardFeeHigh());
                                    ((EditText)findViewCached(R.id.etYXRate)).setSelection(rateInfo.getCreditCardFeeHigh() != null ? rateInfo.getCreditCardFeeHigh().length() : 0);
                                }
                                break;
                            case 1598:
                                if(rateInfoTradeType.equals("20")){
                                    // For "20", a single entry supplies both T+1 ranges: the debit
                                    // bounds come from the debit fields and the credit bounds from
                                    // the credit fields, and each input is prefilled with its
                                    // upper bound.
                                    t1DebitRangeMin = rateInfo.getDebitCardFeeLow() != null ? StringsKt.toBigDecimalOrNull(rateInfo.getDebitCardFeeLow()) : null;
                                    t1DebitRangeMax = rateInfo.getDebitCardFeeHigh() != null ? StringsKt.toBigDecimalOrNull(rateInfo.getDebitCardFeeHigh()) : null;
                                    t1CreditRangeMin = rateInfo.getCreditCardFeeLow() != null ? StringsKt.toBigDecimalOrNull(rateInfo.getCreditCardFeeLow()) : null;
                                    t1CreditRangeMax = rateInfo.getCreditCardFeeHigh() != null ? StringsKt.toBigDecimalOrNull(rateInfo.getCreditCardFeeHigh()) : null;

                                    TextView tvRangeT1Debit = (TextView) findViewCached(R.id.tvRangeT1Debit);
                                    tvRangeT1Debit.setText("["+rateInfo.getDebitCardFeeLow()+"%~"+rateInfo.getDebitCardFeeHigh()+"%]");

                                    TextView tvRangeT1Credit = (TextView) findViewCached(R.id.tvRangeT1Credit);
                                    tvRangeT1Credit.setText("["+rateInfo.getCreditCardFeeLow()+"%~"+rateInfo.getCreditCardFeeHigh()+"%]");
                                    ((EditText)findViewCached(R.id.etT1Debit)).setText(rateInfo.getDebitCardFeeHigh());
                                    ((EditText)findViewCached(R.id.etT1Credit)).setText(rateInfo.getCreditCardFeeHigh());

                                }
                                break;
                            case 1629:
                                if(rateInfoTradeType.equals("30")){
                                    // For "30", the t0 bounds come from the credit card fields.
                                    // The fee range label uses the debit card withdraw fee bounds,
                                    // while the fee input shows the credit card withdraw fee.
                                    t0RangeMin =rateInfo.getCreditCardFeeLow() != null ? StringsKt.toBigDecimalOrNull(rateInfo.getCreditCardFeeLow()) : null;
                                    t0RangeMax = rateInfo.getCreditCardFeeHigh() != null ? StringsKt.toBigDecimalOrNull(rateInfo.getCreditCardFeeHigh()) : null;

                                    TextView tvRangeT0 = (TextView) findViewCached(R.id.tvRangeT0);
                                    tvRangeT0.setText("["+rateInfo.getCreditCardFeeLow()+"%~"+ rateInfo.getCreditCardFeeHigh()+"%]");

                                    TextView tvRangeT0Single = (TextView) findViewCached(R.id.tvRangeT0Single);
                                    tvRangeT0Single.setText("["+rateInfo.getDebitCardWithdrawFeeLow()+"~"+rateInfo.getDebitCardWithdrawFeeHigh()+"]");
                                    ((EditText)findViewCached(R.id.etSingeTakeCashServiceFee)).setText(rateInfo.getCreditCardWithdrawFee() +"");

                                    ((EditText)findViewCached(R.id.etT0Rate)).setText(rateInfo.getCreditCardFeeHigh());
                                    ((EditText)findViewCached(R.id.etT0Rate)).setSelection(rateInfo.getCreditCardFeeHigh() != null ? rateInfo.getCreditCardFeeHigh().length() : 0);

                                }
                                break;
                            case 1632:
                                // The "33", "40", "50" and "90" entries only display
                                // getCreditCardFee and set no bounds, so they never affect whether
                                // a submit is accepted.
                                if(rateInfoTradeType.equals("33")){
                                    TextView tvFlashPay = (TextView) findViewCached(R.id.tvFlashPayRate);
                                    tvFlashPay.setText(rateInfo.getCreditCardFee() +"");
                                }
                                break;
                            case 1660:
                                if(rateInfoTradeType.equals("40")){
                                    TextView tvScanCodePay = (TextView) findViewCached(R.id.tvScanCodeRate);
                                    tvScanCodePay.setText(rateInfo.getCreditCardFee() +"");
                                }
                                break;
                            case 1691:
                                // "40" and "50" both write tvScanCodeRate, so when feeList holds
                                // both, the value from whichever comes later is the one that
                                // stays.
                                if(rateInfoTradeType.equals("50")){
                                    TextView tvScanCodePay = (TextView) findViewCached(R.id.tvScanCodeRate);
                                    tvScanCodePay.setText(rateInfo.getCreditCardFee()+"");
                                }
                                break;
                            case 1815:
                                if(rateInfoTradeType.equals("90")){
                                    TextView tvUnionPayRate = (TextView) findViewCached(R.id.tvUnionPayRate);
                                    tvUnionPayRate.setText(rateInfo.getCreditCardFee()+"");
                                }
                                break;
                        }

                    }

                }

            }

        }

    }

    /**
     * Toasts on the application context, then sets RESULT_OK so the launching screen can see the
     * change succeeded before this one finishes.
     */
    @Override
    public void onModifySuccess() {
        Toast toast = Toast.makeText(getApplication(), "", Toast.LENGTH_SHORT);
        toast.show();

        this.setResult(Activity.RESULT_OK);
        finish();

    }

    /**
     * Shows the base class's loading dialog; hideLoading dismisses it through the base class as
     * well.
     */
    @Override
    public void showLoading() {
        UenBaseActivity.showLoadingDialog$default(this, null, 1, null);
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    /**
     * A null message is ignored; any other string is shown as a short toast on this activity.
     */
    @Override
    public void showToast(String s) {
        if(s != null){
            Toast toast = Toast.makeText(this, s, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * 判断单笔提现手续费是否为可选值 <br>
     *
     *
     * @param feeCode 手续费
     *
     * @return true 有效
     */
    private boolean isWithdrawFeeValid(String feeCode) {

        // Returns true only when the fee string is non-null and equals one entry of
        // AppConstants.INSTANCE.getEmptyValues(). The match is exact string equality, so "1" and
        // "1.0" count as different values.
        if (feeCode != null) {

            if (!ArraysKt.contains(AppConstants.INSTANCE.getEmptyValues(), feeCode)) {
                return false;
            }
            return true;

        }

        return false;

    }

    /**
     * Handles only the picker's result: resultCode must be RESULT_OK and requestCode must be the
     * 200 used when the picker was opened.
     */
    @Override
    protected void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data
    ) {
        // The base class handling runs first, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            List<TerminalsInOrgResponse> selected;
            if(data != null){
                // A null intent or a missing "terminal_list" extra leaves selected null, which
                // empties devNos below.
                selected = data.getParcelableArrayListExtra("terminal_list");
            }else{
                selected = null;
            }


            terminals = selected;

            // devNos is cleared on every accepted result, so a new pick replaces the old one
            // instead of adding to it; an empty pick leaves devNos empty and the label unchanged,
            // and submit then refuses.
            devNos.clear();

            if (terminals != null) {
                for (TerminalsInOrgResponse terminal : terminals) {
                    devNos.add(terminal.getDevNo());
                }
            }

            if (!devNos.isEmpty() ) {
                // Label example: picking "A1", "B2" and "C3" shows "A1..."; picking only "A1"
                // shows "A1".
                if (devNos.size() > 1) {
                    TextView tvSelectTerminal = (TextView) findViewCached(R.id.tvSelectTerminal);
                    tvSelectTerminal.setText(devNos.get(0) + "...");
                } else {
                    TextView tvSelectTerminal = (TextView) findViewCached(R.id.tvSelectTerminal);
                    tvSelectTerminal.setText(String.valueOf(devNos.get(0)));
                }
            }
        }
    }

    /**
     * An empty holder: the public constructor taking a DefaultConstructorMarker only delegates to
     * the private one.
     */
    public static final class Companion {
        private Companion() {
        }
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    private HashMap viewCache;

    /**
     * Looks up views through a map keyed by the boxed id, created on first use. The first call for
     * an id runs findViewById and stores the result; a stored null is looked up again on the next
     * call, because get returns null for it as well.
     */
    @Override
    public View findViewCached(int i) {
        if(viewCache == null){
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            viewCache.put( Integer.valueOf(i),view);
        }
        return view;
    }
}
