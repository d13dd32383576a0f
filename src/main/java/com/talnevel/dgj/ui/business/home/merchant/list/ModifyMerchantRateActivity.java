/*
 * Lets the user view and edit one merchant's fee rates. readIntentExtras stores the shop id, name
 * and user type. initViews then creates a MerchantRatePresenter and asks it for the merchant's
 * current rates and, when the session holds an org id, for the allowed rate ranges. The view
 * callbacks showMerchantRates and showTerminalRateRange route each list entry by its trade-type
 * code to fixed fields and labels. Tapping the title bar's right text checks the inputs and sends
 * a MerchantFeeModifyRequest. isDebugBuild and isTestBuild decide which fields are shown, editable
 * and checked.
 */
package com.talnevel.dgj.ui.business.home.merchant.list;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import com.talnevel.dgj.R;
import com.talnevel.dgj.config.AppConstants;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.CommonShopIdReq;
import com.talnevel.dgj.entity.request.MerchantFeeModifyRequest;
import com.talnevel.dgj.entity.request.MerchantRateRangeRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.MerchantsRateInfo;
import com.talnevel.dgj.entity.response.MerchantsRateResponse;
import com.talnevel.dgj.entity.response.TerminalRate;
import com.talnevel.dgj.entity.response.TerminalRateRangeResponse;
import com.talnevel.dgj.service.support.SessionCache;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.util.common.FormValidator;
import com.talnevel.dgj.util.ext.ActivityKt;
import com.talnevel.dgj.util.ext.AppConfigUtil;
import com.talnevel.dgj.util.ext.ViewUtils;

import java.util.HashMap;
import java.util.List;

public final class ModifyMerchantRateActivity extends UenBaseActivity implements MerchantRateContract.MerchantRateView {
    
    /**
     * Set from the "id" extra, and "" when that extra is missing. It is used both to load the
     * rates and to build the modify request.
     */
    private String shopId;
    
    private String shopName;
    
    /**
     * Keeps "02" unless a "userType" extra replaces it. The confirm handler sets it to null when
     * AppConfigUtil.isUserTypeEnabled() is false, and that null stays for any later taps.
     */
    private String userType = "02";
    
    /**
     * Created in initViews. Each use checks it for null first, so a callback or a click that comes
     * earlier does nothing.
     */
    private MerchantRateContract.MerchantRateActions presenter;

    
    /**
     * Maps a view id to its View for findViewCached. It is created lazily on the first lookup.
     */
    private HashMap viewCache;

    
    /**
     * Holds no state and has no methods, so nothing reads from it.
     */
    public static final ModifyMerchantRateActivity.Companion companion = new ModifyMerchantRateActivity.Companion(null);

    /**
     * Writes the allowed range for each trade type into the interval labels next to the fields. A
     * credit-rate range of 0.5 and 0.6 is shown as "[0.5%~0.6%]", while a single-withdrawal-fee
     * range has no percent sign, for example "[2~3]".
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void showTerminalRateRange(TerminalRateRangeResponse response) {
        if (response != null) {
            List<TerminalRate> feeList = response.getFeeList();
            if (feeList != null) {
                // Entries with a null trade type or an unknown code are skipped. If the same code
                // appears twice, the later entry overwrites the labels.
                for (TerminalRate rate : feeList) {
                    String tradeType = rate.getTradeType();
                    if (tradeType != null) {
                        TextView label;
                        // Switching on String.hashCode and then checking equals picks the case.
                        // For example, "10" hashes to 49*31+48 = 1567. The equals check keeps
                        // another string with the same hash from filling these labels.
                        switch (tradeType.hashCode()) {
                            case 1567:
                                if (!tradeType.equals("10")) {
                                    // Here continue moves to the next list entry, while the break
                                    // statements below only leave the switch.
                                    continue;
                                }

                                label = (TextView) this.findViewCached(R.id.tvMerYouXuanPayInterval);
                                label.setText("[" + rate.getCreditCardFeeLow() + "%~" + rate.getCreditCardFeeHigh() + "%]");
                                label = (TextView) this.findViewCached(R.id.tvMerYouXuanPaySingleInterval);
                                // Trade type "10" fills the YouXuanPay credit rate range and its
                                // single withdrawal fee range.
                                label.setText("[" + rate.getDebitCardWithdrawFeeLow() + "~" + rate.getDebitCardWithdrawFeeHigh() + "]");
                                break;
                            case 1598:
                                if (!tradeType.equals("20")) {
                                    continue;
                                }

                                label = (TextView) this.findViewCached(R.id.tvDebitCardOneInterval);
                                // Trade type "20" fills the debit and credit ranges for the two
                                // one-rate fields.
                                label.setText("[" + rate.getDebitCardFeeLow() + "%~" + rate.getDebitCardFeeHigh() + "%]");
                                label = (TextView) this.findViewCached(R.id.tvCreditCardOneInterval);
                                label.setText("[" + rate.getCreditCardFeeLow() + "%~" + rate.getCreditCardFeeHigh() + "%]");
                                break;
                            case 1629:
                                if (!tradeType.equals("30")) {
                                    continue;
                                }

                                label = (TextView) this.findViewCached(R.id.tvCardZeroInterval);
                                label.setText("[" + rate.getCreditCardFeeLow() + "%~" + rate.getCreditCardFeeHigh() + "%]");
                                label = (TextView) this.findViewCached(R.id.tvCardSingleZeroInterval);
                                // Trade type "30" fills the card T0 credit range and its single
                                // withdrawal fee range, using the same getters as type "10".
                                label.setText("[" + rate.getDebitCardWithdrawFeeLow() + "~" + rate.getDebitCardWithdrawFeeHigh() + "]");
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes -1, which is Activity.RESULT_OK, so the screen that started this one can tell the
     * change was saved before this one closes.
     */
    @Override
    public void showModifySuccess() {
        this.showToast("修改成功");
        this.setResult(-1);
        this.finish();
    }

    /**
     * Fills the edit fields with the merchant's current rates, using the same hashCode-then-equals
     * routing as showTerminalRateRange. Types 10, 20 and 30 go to editable fields. Types 33, 40,
     * 50 and 90 only set read-only labels with a "%" suffix.
     */
    @Override
    public void showMerchantRates(MerchantsRateResponse response) {
        if (response != null) {
            List<MerchantsRateInfo> feeList = response.getFeeList();
            if (feeList != null) {
                for (MerchantsRateInfo info : feeList) {
                    String tradeType = info.getTradeType();
                    if (tradeType != null) {
                        switch (tradeType.hashCode()) {
                            case 1567:
                                if (tradeType.equals("10")) {
                                    ((EditText) this.findViewCached(R.id.etMerYouXuanPay)).setText(info.getMercCreditCardRate());
                                    EditText rateField = (EditText) this.findViewCached(R.id.etMerYouXuanPay);
                                    String rateText = info.getMercCreditCardRate();
                                    // Puts the cursor after the text just set. A null rate moves
                                    // it to 0, because setText(null) leaves the field empty.
                                    rateField.setSelection(rateText != null ? rateText.length() : 0);
                                    ((EditText) this.findViewCached(R.id.etYouXuanPaySingleZero)).setText(info.getSingleT0Cost());
                                }
                                break;
                            case 1598:
                                if (tradeType.equals("20")) {
                                    ((EditText) this.findViewCached(R.id.etDebitCardOne)).setText(info.getMercDebitCardRate());
                                    EditText rateField = (EditText) this.findViewCached(R.id.etDebitCardOne);
                                    String rateText = info.getMercDebitCardRate();
                                    rateField.setSelection(rateText != null ? rateText.length() : 0);
                                    ((EditText) this.findViewCached(R.id.etCreditCardOne)).setText(info.getMercCreditCardRate());
                                    rateField = (EditText) this.findViewCached(R.id.etCreditCardOne);
                                    rateText = info.getMercCreditCardRate();
                                    int selection = 0;
                                    if (rateText != null) {
                                        selection = rateText.length();
                                    }

                                    rateField.setSelection(selection);
                                }
                                break;
                            case 1629:
                                if (tradeType.equals("30")) {
                                    ((EditText) this.findViewCached(R.id.etCardZero)).setText(info.getMercCreditCardRate());
                                    EditText rateField = (EditText) this.findViewCached(R.id.etCardZero);
                                    String rateText = info.getMercCreditCardRate();
                                    int selection = 0;
                                    if (rateText != null) {
                                        selection = rateText.length();
                                    }

                                    rateField.setSelection(selection);
                                    ((EditText) this.findViewCached(R.id.etCardSingleZero)).setText(info.getSingleT0Cost());
                                }
                                break;
                            case 1632:
                                if (tradeType.equals("33")) {
                                    TextView cardPay = (TextView) this.findViewCached(R.id.tvCardPay);
                                    cardPay.setText(info.getMercCreditCardRate() + "%");
                                }
                                break;
                            case 1660:
                            // "40" and "50" share one label, so whichever of the two comes later
                            // in the list is the one shown.
                            case 1691:
                                if (tradeType.equals("40") || tradeType.equals("50")) {
                                    TextView weChatOrAliPay = (TextView) this.findViewCached(R.id.tvWeChatOrAliPay);
                                    weChatOrAliPay.setText(info.getMercCreditCardRate() + "%");
                                }
                                break;
                            case 1815:
                                if (tradeType.equals("90")) {
                                    TextView unionTextPay = (TextView) this.findViewCached(R.id.tvUnionTextPay);
                                    unionTextPay.setText(info.getMercCreditCardRate() + "%");
                                }
                        }
                    }
                }
            }
        }

    }

    @Override
    public void showLoading() {
        // Shows the base activity's loading dialog with its default arguments. hideLoading
        // dismisses the same dialog.
        UenBaseActivity.showLoadingDialog$default(this, null, 1, null);
    }

    @Override
    public void hideLoading() {
        this.dismissLoadingDialog();
    }

    @Override
    public void showToast(String msg) {
        // A null message shows nothing instead of an empty toast.
        if (msg != null) {
            Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            toast.show();
        }

    }

    @Override
    public void readIntentExtras() {
        // With no intent, all three fields keep their earlier values: shopId and shopName stay
        // null and userType stays "02".
        Intent intent = this.getIntent();
        if (intent != null) {
            String id = intent.getStringExtra("id");
            if (id == null) {
                id = "";
            }

            this.shopId = id;
            String name = intent.getStringExtra("name");
            if (name == null) {
                name = "";
            }

            this.shopName = name;
            String type = intent.getStringExtra("userType");
            if (type == null) {
                type = "02";
            }

            this.userType = type;
        }

    }

    /**
     * Reads shopName and shopId, so it needs readIntentExtras to have run first. Otherwise the
     * name label is empty and no rate load is requested.
     */
    @Override
    public void initViews() {
        TextView title = (TextView) this.findViewCached(R.id.tvCenter);
        title.setText("修改商户费率");
        TextView confirm = (TextView) this.findViewCached(R.id.tvRight);
        confirm.setText("确认  ");
        ((TextView) this.findViewCached(R.id.tvRight)).setTextColor(ActivityKt.getColor(this, R.color.colorAccent));
        TextView shopNameView = (TextView) this.findViewCached(R.id.tvShopName);
        shopNameView.setText(this.shopName);
        // The presenter must exist before the two load calls below. Each of them reads the field
        // and skips the call while it is null.
        this.presenter = new MerchantRatePresenter(this, this);
        String currentShopId = this.shopId;
        if (currentShopId != null) {
            MerchantRateContract.MerchantRateActions actions = this.presenter;
            if (actions != null) {
                actions.loadMerchantRates(new CommonShopIdReq(currentShopId));
            }
        }

        // The range request needs the session's org id. If there is no cached user info, result or
        // org id, the range labels are never filled, but the current rates still load.
        CommonResponse<UserInfo> userResponse = SessionCache.INSTANCE.getUserInfo();
        if (userResponse != null) {
            UserInfo userInfo = userResponse.getResult();
            if (userInfo != null) {
                String orgId = userInfo.getOrgId();
                if (orgId != null) {
                    MerchantRateContract.MerchantRateActions actions = this.presenter;
                    if (actions != null) {
                        actions.loadTerminalRateRange(new MerchantRateRangeRequest(this.shopId, orgId));
                    }
                }
            }
        }

        // The YouXuanPay rate row is shown only in debug builds. This matches the confirm handler,
        // which reads and requires that rate only in debug builds.
        if (ActivityKt.isDebugBuild(this)) {
            LinearLayout youXuanPayRow = (LinearLayout) this.findViewCached(R.id.llMerYouXuanPay);
            if (youXuanPayRow != null) {
                ViewUtils.show(youXuanPayRow);
            }
        }

        // Only test builds let the user edit the two single withdrawal fees and see their ranges.
        // Other builds show those fields on a disabled-colour background.
        if (ActivityKt.isTestBuild(this)) {
            EditText youXuanPaySingleField = (EditText) this.findViewCached(R.id.etYouXuanPaySingleZero);
            youXuanPaySingleField.setEnabled(true);
            TextView youXuanPaySingleInterval = (TextView) this.findViewCached(R.id.tvMerYouXuanPaySingleInterval);
            ViewUtils.show(youXuanPaySingleInterval);
            EditText cardSingleField = (EditText) this.findViewCached(R.id.etCardSingleZero);
            cardSingleField.setEnabled(true);
            TextView cardSingleInterval = (TextView) this.findViewCached(R.id.tvCardSingleZeroInterval);
            ViewUtils.show(cardSingleInterval);
        } else {
            ((EditText) this.findViewCached(R.id.etYouXuanPaySingleZero)).setBackgroundColor(ActivityKt.getColor(this, R.color.colorButtonDisable));
            ((EditText) this.findViewCached(R.id.etCardSingleZero)).setBackgroundColor(ActivityKt.getColor(this, R.color.colorButtonDisable));
        }

    }

    /**
     * Wires the confirm handler. Checks run in order and stop at the first failure with a toast:
     * in test builds, the two single fees through isValidRate; then the three card rates for
     * emptiness; then, in debug builds, the YouXuanPay rate.
     */
    @Override
    public void initData() {
        TextView confirm = (TextView) this.findViewCached(R.id.tvRight);
        if (confirm != null) {
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Stays null, so outside debug builds the request carries a null YouXuanPay
                    // rate. It is also reused as the null user type below.
                    String defaultValue = null;
                    String youXuanPayRate;
                    if (ActivityKt.isDebugBuild(ModifyMerchantRateActivity.this)) {
                        EditText youXuanPayField = (EditText) ModifyMerchantRateActivity.this.findViewCached(R.id.etMerYouXuanPay);
                        Editable youXuanPayText = youXuanPayField.getText();
                        // Every value is trimmed before checking, so a field holding only spaces
                        // counts as empty.
                        youXuanPayRate = StringsKt.trim(youXuanPayText).toString();
                    } else {
                        youXuanPayRate = defaultValue;
                    }

                    EditText youXuanPaySingleField = (EditText) ModifyMerchantRateActivity.this.findViewCached(R.id.etYouXuanPaySingleZero);
                    Editable youXuanPaySingleText = youXuanPaySingleField.getText();
                    String youXuanPaySingleFee = StringsKt.trim(youXuanPaySingleText).toString();
                    EditText cardSingleField = (EditText) ModifyMerchantRateActivity.this.findViewCached(R.id.etCardSingleZero);
                    Editable cardSingleText = cardSingleField.getText();
                    String cardSingleFee = StringsKt.trim(cardSingleText).toString();
                    if (ActivityKt.isTestBuild(ModifyMerchantRateActivity.this)) {
                        if (!ModifyMerchantRateActivity.this.isValidRate(youXuanPaySingleFee)) {
                            ModifyMerchantRateActivity.this.showToast("优选付单笔提现费输入有误");
                            return;
                        }

                        if (!ModifyMerchantRateActivity.this.isValidRate(cardSingleFee)) {
                            ModifyMerchantRateActivity.this.showToast("刷卡T0单笔提现费输入有误");
                            return;
                        }
                    }

                    EditText cardZeroField = (EditText) ModifyMerchantRateActivity.this.findViewCached(R.id.etCardZero);
                    Editable cardZeroText = cardZeroField.getText();
                    String cardZeroRate = StringsKt.trim(cardZeroText).toString();
                    EditText debitCardField = (EditText) ModifyMerchantRateActivity.this.findViewCached(R.id.etDebitCardOne);
                    Editable debitCardText = debitCardField.getText();
                    String debitCardRate = StringsKt.trim(debitCardText).toString();
                    EditText creditCardField = (EditText) ModifyMerchantRateActivity.this.findViewCached(R.id.etCreditCardOne);
                    Editable creditCardText = creditCardField.getText();
                    String creditCardRate = StringsKt.trim(creditCardText).toString();
                    // Only emptiness is checked here. A non-numeric or out-of-range rate is still
                    // sent to the presenter.
                    if (FormValidator.anyEmpty(cardZeroRate, debitCardRate, creditCardRate)) {
                        ModifyMerchantRateActivity.this.showToast("请输入费率");
                    } else if (ActivityKt.isDebugBuild(ModifyMerchantRateActivity.this) && FormValidator.anyEmpty(youXuanPayRate)) {
                        ModifyMerchantRateActivity.this.showToast("请输入费率");
                    } else {
                        if (!AppConfigUtil.isUserTypeEnabled()) {
                            ModifyMerchantRateActivity.this.userType = defaultValue;
                        }

                        // If the session has no user info or org id, the tap silently does nothing
                        // after passing validation.
                        CommonResponse<UserInfo> userResponse = SessionCache.INSTANCE.getUserInfo();
                        if (userResponse != null) {
                            UserInfo userInfo = userResponse.getResult();
                            if (userInfo != null) {
                                String orgId = userInfo.getOrgId();
                                if (orgId != null) {
                                    // The card T0 rate fills both the fourth and fifth arguments,
                                    // and the YouXuanPay rate fills both the sixth and seventh.
                                    // The eighth is null, and the two single fees come last, the
                                    // card fee before the YouXuanPay fee.
                                    MerchantFeeModifyRequest request = new MerchantFeeModifyRequest(orgId, ModifyMerchantRateActivity.this.shopId, ModifyMerchantRateActivity.this.userType, cardZeroRate, cardZeroRate, youXuanPayRate, youXuanPayRate, null, creditCardRate, debitCardRate, cardSingleFee, youXuanPaySingleFee);
                                    MerchantRateContract.MerchantRateActions actions = ModifyMerchantRateActivity.this.presenter;
                                    if (actions != null) {
                                        actions.modifyMerchantFee(request);
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }

    }

    // Only values from the configured list are accepted.
    private final boolean isValidRate(String rate) {
        // A null value is rejected. Otherwise the value passes only if it equals an element of
        // AppConstants' getEmptyValues() array.
        if (rate == null) {
            return false;
        }
        if (!ArraysKt.contains(AppConstants.INSTANCE.getEmptyValues(), rate)) {
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_merchant_rate;
    }

    /**
     * Returns the cached view for the id, looking it up with findViewById the first time. When
     * findViewById returns null, that null is stored, but it reads back as absent, so the lookup
     * is repeated on the next call.
     */
    @Override
    public View findViewCached(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * Has no fields or methods. The public constructor ignores its argument and calls the private
     * one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
