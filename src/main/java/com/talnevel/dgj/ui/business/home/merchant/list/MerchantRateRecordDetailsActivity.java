/*
 * Shows the rate record of one merchant batch. Shop name, batch number and a time string are read
 * from the intent, the header is filled, and the rate details for the batch are requested. The
 * start listener shows a loading dialog. Success dismisses it and passes the result list through
 * setRates to applyRates, which writes each record's rates into the views for its trade type.
 * Error dismisses it and toasts the exception text through showToast. One section is revealed only
 * in debug builds. The service is created lazily on first use and bound to this activity, and
 * views come from a per-id cache.
 */
package com.talnevel.dgj.ui.business.home.merchant.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.R;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.MerchantRateRecordDetailsRequest;
import com.talnevel.dgj.entity.response.MerchantRateRecordDetailsResponse;
import com.talnevel.dgj.service.api.MerchantService;
import com.talnevel.dgj.service.api.MerchantApiImpl;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.util.ext.ActivityKt;
import com.talnevel.dgj.util.ext.ViewUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class MerchantRateRecordDetailsActivity extends UenBaseActivity {

    /**
     * Each becomes "" when its extra is missing, and all stay null if the activity has no intent.
     * batchNo alone goes into the request; the other two are only displayed.
     */
    private String shopName, batchNo, createTime;

    static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MerchantRateRecordDetailsActivity.class), "mModel", "getMModel()Lcom/talnevel/dgj/service/model/IMerchantModel;"))};
    /**
     * Holds the MerchantService. ModelInitializer builds it on the first getValue call, which
     * happens when initViews sends the query.
     */
    private final Lazy mModelLazy;
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    /**
     * The first call makes the Lazy construct a MerchantApiImpl tied to this activity. Later calls
     * return that same instance.
     */
    private final MerchantService getMModel() {
        Lazy lazy = this.mModelLazy;
        KProperty property = delegatedProperties[0];
        return (MerchantService)lazy.getValue();
    }

    /**
     * Function0 that the Lazy runs once. It is an inner class so that it can hand the enclosing
     * activity to the service as its LifecycleProvider.
     */
    private final class ModelInitializer extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            return this.createModel();
        }

        public final MerchantApiImpl createModel() {
            return new MerchantApiImpl((LifecycleProvider)MerchantRateRecordDetailsActivity.this);
        }

        ModelInitializer() {
            super(0);
        }
    }

    public static final class Companion {

        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public MerchantRateRecordDetailsActivity() {
        this.mModelLazy = LazyKt.lazy((Function0)(new ModelInitializer()));
    }

    /**
     * Static bridge that lets the anonymous success listener call the private applyRates. The list
     * may be null, which applyRates tolerates.
     */
    public static final void setRates(MerchantRateRecordDetailsActivity $this, List rateList) {
        $this.applyRates(rateList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_rate_record_details;
    }

    @Override
    public void readIntentExtras() {
        // A null intent leaves all three fields untouched.
        Intent intent = getIntent();
        if (intent != null) {
            String shopName = intent.getStringExtra("shopName");
            if (shopName == null) {
                shopName = "";
            }

            this.shopName = shopName;
            String batchNo = intent.getStringExtra("batchNo");
            if (batchNo == null) {
                batchNo = "";
            }

            this.batchNo = batchNo;
            String createTime = intent.getStringExtra("createTime");
            if (createTime == null) {
                createTime = "";
            }

            this.createTime = createTime;
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        // Each header view is skipped if the layout lacks it. The shop name is shown as is, and
        // the time follows a fixed label prefix.
        TextView tvCenter = (TextView)this.findViewCached(R.id.tvCenter);
        if (tvCenter != null) {
            tvCenter.setText((CharSequence)"历史费率");
        }

        TextView tvShopName = (TextView)this.findViewCached(R.id.tvShopName);
        if (tvShopName != null) {
            tvShopName.setText((CharSequence) shopName);
        }

        TextView tvTime = (TextView)this.findViewCached(R.id.tvTime);
        if (tvTime != null) {
            tvTime.setText((CharSequence) ("使用截止时间：" + this.createTime));
        }

        // The query is sent from initViews, so readIntentExtras must already have set batchNo. The
        // request carries only the batch number.
        this.getMModel().queryMerchantRateRecordDetails(new MerchantRateRecordDetailsRequest(this.batchNo), (Function1)(new Function1() {
            @Override
            public Object invoke(Object value) {
                this.configure((CallbackAdapter)value);
                return Unit.INSTANCE;
            }

            public final void configure(CallbackAdapter $receiver) {

                // Throws if the adapter passed in is null, before any listener is installed.
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                $receiver.setStartListener((Function1) (new Function1() {
                    @Override
                    public Object invoke(Object value) {
                        this.onStart((Disposable)value);
                        return Unit.INSTANCE;
                    }

                    // Fires through the start listener and only shows the loading dialog.
                    // Success and error both dismiss it.
                    public final void onStart(Disposable it) {
                        UenBaseActivity.showLoadingDialog$default(MerchantRateRecordDetailsActivity.this, null, 1, null);
                    }
                }));
                $receiver.setSuccessListener((Function1) (new Function1() {
                    @Override
                    public Object invoke(Object value) {
                        this.onSuccess((CommonResponse)value);
                        return Unit.INSTANCE;
                    }

                    public final void onSuccess(CommonResponse it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        MerchantRateRecordDetailsActivity.this.dismissLoadingDialog();
                        // The result is cast to a List without checking, and applyRates decides
                        // what to do with null or empty data.
                        MerchantRateRecordDetailsActivity.setRates(MerchantRateRecordDetailsActivity.this, (List)it.getResult());
                    }
                }));
                $receiver.setErrorListener((Function1)(new Function1() {
                    @Override
                    public Object invoke(Object value) {
                        this.onError((ApiException)value);
                        return Unit.INSTANCE;
                    }

                    public final void onError(ApiException e) {
                        MerchantRateRecordDetailsActivity.this.dismissLoadingDialog();
                        // A null exception makes showToast receive null, so only the dialog is
                        // dismissed.
                        MerchantRateRecordDetailsActivity.this.showToast(e != null ? e.toString() : null);
                    }
                }));
            }
        }));
        // llYXPay is made visible only in debug builds. Otherwise it keeps whatever visibility the
        // layout gives it.
        if (ActivityKt.isDebugBuild(this)) {
            LinearLayout llYXPay = (LinearLayout)this.findViewCached(R.id.llYXPay);
            if (llYXPay != null) {
                ViewUtils.show((View)llYXPay);
            }
        }

    }

    // Fills the rate fields that belong to each trade type
    @SuppressLint("SetTextI18n")
    private final void applyRates(List rateList) {
        // A null or empty list returns without touching any field, so every rate view keeps its
        // layout text.
        if (rateList != null && !rateList.isEmpty()) {
            Iterator iterator = rateList.iterator();

            // The loops exit only through the return when the iterator runs out. Each record
            // matches at most one case, and records are processed in list order.
            while(true) {
                while(true) {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    MerchantRateRecordDetailsResponse response = (MerchantRateRecordDetailsResponse)iterator.next();
                    String tradeType = response.getTradeType();
                    // Records without a trade type are skipped.
                    if (tradeType != null) {
                        TextView textView;
                        // Switches on String.hashCode, then confirms with equals so another string
                        // with the same hash cannot match. For example, "10" hashes to 49*31+48 =
                        // 1567 and "33" to 51*31+51 = 1632. Unlisted types match no case and are
                        // ignored.
                        switch(tradeType.hashCode()) {
                            case 1567:
                                if (tradeType.equals("10")) {
                                    textView = (TextView)this.findViewCached(R.id.tvYouXuanPay);
                                    Intrinsics.checkExpressionValueIsNotNull(textView, "tvYouXuanPay");
                                    // The debit card rate is shown with a percent sign appended,
                                    // so "0.6" displays as "0.6%". A later record with the same
                                    // trade type overwrites these views.
                                    textView.setText((CharSequence)(response.getMercDebitCardRate() + "%"));
                                    textView = (TextView)this.findViewCached(R.id.tvYouXuanPaySingle);
                                    Intrinsics.checkExpressionValueIsNotNull(textView, "tvYouXuanPaySingle");
                                    // The single cost is shown as is, with no suffix.
                                    textView.setText((CharSequence)response.getSingleT0Cost());
                                }
                                break;
                            case 1598:
                                // Type "20" fills both the debit and the credit rate views.
                                if (tradeType.equals("20")) {
                                    textView = (TextView)this.findViewCached(R.id.tvDebitCardOne);
                                    Intrinsics.checkExpressionValueIsNotNull(textView, "tvDebitCardOne");
                                    textView.setText((CharSequence)(response.getMercDebitCardRate() + "%"));
                                    textView = (TextView)this.findViewCached(R.id.tvCreditCardOne);
                                    Intrinsics.checkExpressionValueIsNotNull(textView, "tvCreditCardOne");
                                    textView.setText((CharSequence)(response.getMercCreditCardRate() + "%"));
                                }
                                break;
                            case 1629:
                                if (tradeType.equals("30")) {
                                    textView = (TextView)this.findViewCached(R.id.tvCardZero);
                                    Intrinsics.checkExpressionValueIsNotNull(textView, "tvCardZero");
                                    textView.setText((CharSequence)(response.getMercDebitCardRate() + "%"));
                                    textView = (TextView)this.findViewCached(R.id.tvCardSingleZero);
                                    Intrinsics.checkExpressionValueIsNotNull(textView, "tvCardSingleZero");
                                    textView.setText((CharSequence)response.getSingleT0Cost());
                                }
                                break;
                            case 1632:
                                // Type "33" fills only the debit rate view.
                                if (tradeType.equals("33")) {
                                    textView = (TextView)this.findViewCached(R.id.tvCardPay);
                                    Intrinsics.checkExpressionValueIsNotNull(textView, "tvCardPay");
                                    textView.setText((CharSequence)(response.getMercDebitCardRate() + "%"));
                                }
                                break;
                            case 1660:
                                // Types "40" and "50" write the same view, so whichever of them
                                // comes later in the list is the one shown.
                                if (tradeType.equals("40")) {
                                    textView = (TextView)this.findViewCached(R.id.tvWeChatOrAliPay);
                                    Intrinsics.checkExpressionValueIsNotNull(textView, "tvWeChatOrAliPay");
                                    textView.setText((CharSequence)(response.getMercDebitCardRate() + "%"));
                                }
                                break;
                            case 1691:
                                if (tradeType.equals("50")) {
                                    textView = (TextView)this.findViewCached(R.id.tvWeChatOrAliPay);
                                    Intrinsics.checkExpressionValueIsNotNull(textView, "tvWeChatOrAliPay");
                                    textView.setText((CharSequence)(response.getMercDebitCardRate() + "%"));
                                }
                        }
                    }
                }
            }
        }
    }

    /**
     * A null message shows nothing. Any other message is shown as a short toast.
     */
    public final void showToast(String msg) {
        if (msg != null) {
            Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(…         show()\n        }");
        }
    }

    @Override
    public void initData() {
    }

    private HashMap hiddenViews;

    /**
     * The map is created on first lookup and keyed by view id. A lookup that finds no view stores
     * null, so the next call searches the hierarchy again.
     */
    @Override
    public View findViewCached(int id) {
        if (this.hiddenViews == null) {
            this.hiddenViews = new HashMap<>();
        }
        View view = (View) this.hiddenViews.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.hiddenViews.put(id, view);
        }
        return view;
    }
}
