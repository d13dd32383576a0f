/*
 * Shows one balance record, passed in the launching intent, as a detail screen: readIntentExtras
 * stores the parcelable, then initViews picks the title, the visible block and the field values
 * from its type code. Views are looked up through findViewCached, which memoizes findViewById
 * results in a lazily created map.
 */
package com.talnevel.dgj.ui.business.service.balance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.base.log.LogUtils;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.BalanceResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.util.AmountFormatter;

import java.util.HashMap;

/**
 * @description 余额明细详情
 */
public final class BalanceDetailsActivity extends UenBaseActivity {

    private BalanceResponse balanceInfo;
    private HashMap viewCache;
    public static final Companion Companion = new Companion(null);

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Stays null when the intent carries no "info" extra, which makes initViews leave
            // every view untouched.
            this.balanceInfo = (BalanceResponse) intent.getParcelableExtra("info");
            LogUtils.log("BalanceDetailsActivity", "initBundleData info = " + this.balanceInfo);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initViews() {
        BalanceResponse balanceInfo = this.balanceInfo;
        if (balanceInfo != null) {
            // Each view is null-checked because findViewCached returns null when the layout lacks
            // that id, so a missing view is skipped instead of throwing.
            TextView textView = (TextView) findViewCached(R.id.tvCenter);
            if (textView != null) {
                // Type "80" gets the withdrawal title; every other code, not only "86", gets the
                // tax-deduction title.
                textView.setText(
                        Intrinsics.areEqual(balanceInfo.getType(), "80") ? "提现明细详情" : "税点扣款详情");
            }
            LinearLayout linearLayout = (LinearLayout) findViewCached(R.id.llWithdrawalDetails);
            if (linearLayout != null) {
                // The two detail blocks are toggled independently, so a code other than "80" or
                // "86" hides both, while the else branch below still fills the deduction fields
                // inside the hidden block.
                linearLayout.setVisibility(Intrinsics.areEqual(balanceInfo.getType(), "80") ?
                        View.VISIBLE : View.GONE);
            }
            linearLayout = (LinearLayout) findViewCached(R.id.llTaxDeductionsDetails);
            if (linearLayout != null) {
                linearLayout.setVisibility(Intrinsics.areEqual(balanceInfo.getType(), "86") ?
                        View.VISIBLE : View.GONE);
            }
            // Worked case: type "80" shows the withdrawal block and fills amount, method, deducted
            // tax, handling fee, credited amount, time and payment id; type "86" goes to the else
            // branch and fills amount, time and remark.
            if (Intrinsics.areEqual(balanceInfo.getType(), "80")) {
                TextView textViewWithdrawalAmount = (TextView) findViewCached(R.id.tvWithdrawalAmount);
                if (textViewWithdrawalAmount != null) {
                    textViewWithdrawalAmount.setText("¥" + AmountFormatter.INSTANCE.formatAmount(balanceInfo.getTradeAmount()));
                }
                TextView textViewWithdrawalWay = (TextView) findViewCached(R.id.tvWithdrawalWay);
                if (textViewWithdrawalWay != null) {
                    textViewWithdrawalWay.setText(balanceInfo.getWithdrawType());
                }
                TextView textViewAmountDeducted = (TextView) findViewCached(R.id.tvAmountDeducted);
                if (textViewAmountDeducted != null) {
                    textViewAmountDeducted.setText("¥" + AmountFormatter.INSTANCE.formatAmount(balanceInfo.getTaxFee()));
                }
                TextView textViewSingleHandlingCharge = (TextView) findViewCached(R.id.tvSingleHandlingCharge);
                if (textViewSingleHandlingCharge != null) {
                    // The handling charge is concatenated directly after the currency sign, while
                    // the other amounts pass through AmountFormatter first.
                    textViewSingleHandlingCharge.setText("¥" + balanceInfo.getTxFee());
                }
                TextView textViewRecordedAmount = (TextView) findViewCached(R.id.tvRecordedAmount);
                if (textViewRecordedAmount != null) {
                    textViewRecordedAmount.setText("¥" + AmountFormatter.INSTANCE.formatAmount(balanceInfo.getRealWithdrawAmount()));
                }
                TextView textViewWithdrawalTime = (TextView) findViewCached(R.id.tvWithdrawalTime);
                if (textViewWithdrawalTime != null) {
                    textViewWithdrawalTime.setText(balanceInfo.getCreateTime());
                }
                TextView textViewWithdrawCurrentNumber = (TextView) findViewCached(R.id.tvWithdrawCurrentNumber);
                if (textViewWithdrawCurrentNumber != null) {
                    textViewWithdrawCurrentNumber.setText(balanceInfo.getAppPayId());
                }
            } else {
                TextView textViewDeductionsAmount = (TextView) findViewCached(R.id.tvDeductionsAmount);
                if (textViewDeductionsAmount != null) {
                    textViewDeductionsAmount.setText("¥" + AmountFormatter.INSTANCE.formatAmount(balanceInfo.getTradeAmount()));
                }
                TextView textViewDeductionsTime = (TextView) findViewCached(R.id.tvDeductionsTime);
                if (textViewDeductionsTime != null) {
                    textViewDeductionsTime.setText(balanceInfo.getCreateTime());
                }
                TextView textViewRemark = (TextView) findViewCached(R.id.tvRemark);
                if (textViewRemark != null) {
                    textViewRemark.setText(balanceInfo.getRemark());
                }
            }
        }

    }

    @Override
    public void initData() {
    }

    /**
     * The int id is boxed as the map key; the first lookup of an id calls findViewById and later
     * ones reuse the stored view. A null result is stored too, but because get then returns null,
     * the search is repeated on every call.
     */
    @Override
    public View findViewCached(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.service_activity_balance_details;
    }

    /**
     * Holds no members; the static Companion field holds an instance built through the public
     * constructor that takes a marker argument.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
