/*
 * Shows the withdrawal details of one flow record passed in the launching intent under the key
 * "detail". readIntentExtras stores that parcelable, and initViews sets the title and then fills
 * the detail fields, but only when a record was stored. When there is no record, only the title is
 * set. findViewCached memoizes findViewById lookups in a map keyed by view id, so repeated lookups
 * of the same id reuse one View.
 */
package com.talnevel.dgj.ui.business.wallet.daybook;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.DayBookItemResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.HashMap;

/**
 * 流水详情页-提现
 */
public final class BillDetailsActivity extends UenBaseActivity {
    /**
     * Maps a boxed view id to the View found for it. It is created on the first findViewCached
     * call, and no entries are removed afterwards.
     */
    private HashMap viewCache;

    /**
     * 流水记录实体
     */
    private DayBookItemResponse dayBookItem;
    public static final Companion Companion = new Companion(null);

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // getParcelableExtra yields null when no "detail" extra exists, which leaves
            // dayBookItem null and makes initViews skip every detail field.
            this.dayBookItem = (DayBookItemResponse) intent.getParcelableExtra("detail");
        }
    }

    @Override
    public void initViews() {
        TextView textView = (TextView) findViewCached(R.id.tvCenter);
        // Throws if findViewCached returned null for tvCenter, so a layout without this view fails
        // here rather than at setText.
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvCenter");
        textView.setText("提现详情");
        DayBookItemResponse dayBookItemResponse = this.dayBookItem;
        // Without a record, the amount, order, fee, time and remark views keep whatever their
        // layout defines.
        if (dayBookItemResponse != null) {
            ((TextView) findViewCached(R.id.tvAmount)).setText(dayBookItemResponse.getTradeAmount());
            ((TextView) findViewCached(R.id.tvOrderNo)).setText(dayBookItemResponse.getAppPayId());
            ((TextView) findViewCached(R.id.tvTakeCashType)).setText(dayBookItemResponse.getWithdrawType());
            ((TextView) findViewCached(R.id.tvAccountCardNo)).setText(dayBookItemResponse.getTradeAmount());
            textView = (TextView) findViewCached(R.id.tvTaxFee);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvTaxFee");
            // The fee value is concatenated after the yuan sign, so a tax fee of "12.50" is shown
            // as "￥12.50".
            textView.setText("￥" + dayBookItemResponse.getTaxFee());
            textView = (TextView) findViewCached(R.id.tvTxFee);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvTxFee");
            textView.setText("￥" + dayBookItemResponse.getTxFee());
            textView = (TextView) findViewCached(R.id.tvRealWithdrawAmount);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvRealWithdrawAmount");
            textView.setText("￥" + dayBookItemResponse.getRealWithdrawAmount());
            ((TextView) findViewCached(R.id.tvTakeCashTime)).setText(dayBookItemResponse.getCreateTime());
            ((TextView) findViewCached(R.id.tvRemark)).setText(dayBookItemResponse.getRemark());
        }
    }

    @Override
    public void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_details;
    }

    @Override
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Keys are boxed with Integer.valueOf, so lookups match by id value rather than by object
        // identity.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A null lookup result is stored as well, but get then returns null again, so a missing
        // view is searched for again on every call.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Has no state and no methods; the public constructor taking a DefaultConstructorMarker only
     * delegates to the private one, which is how the static Companion field is created with a null
     * marker.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
