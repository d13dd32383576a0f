/*
 * Shows the details of one settlement-rate change record. It reads the organisation type, id, name
 * and time from the launching Intent, labels the header, then asks an institution service for the
 * record and fills the rate views from the reply. readIntentExtras fills the four string fields
 * that initViews and initData later read, and initData sends no request while orgId is still null.
 * The request's start, success and error callbacks drive a loading dialog, renderDetails and
 * showToast. Views are looked up through findViewCached, which keeps findViewById results in
 * viewCache, and the service is built once, on first use, through iModelLazy.
 */
package com.talnevel.dgj.ui.business.home.merchant.list;

import com.talnevel.dgj.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.InstitutionRateRecordDetailsRequest;
import com.talnevel.dgj.entity.response.InstitutionRateRecordDetailsInfo;
import com.talnevel.dgj.entity.response.InstitutionRateRecordDetailsResponse;
import com.talnevel.dgj.service.api.InstitutionService;
import com.talnevel.dgj.service.api.InstitutionServiceImpl;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * describe: 结算费率修改详情
 */
public final class InstitutionRateRecordDetailsActivity extends UenBaseActivity {
    /**
     * Property reference describing the delegated iModel property; getIModel reads element 0
     * alongside the lazy holder.
     */
    static final KProperty[] propertyDelegates = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(InstitutionRateRecordDetailsActivity.class), "iModel", "getIModel()Lcom/talnevel/dgj/service/model/IInstitutionsModel;"))};
    public static final InstitutionRateRecordDetailsActivity.Companion companion = new InstitutionRateRecordDetailsActivity.Companion((DefaultConstructorMarker)null);

    @Override
    public void readIntentExtras() {
        // Each missing extra becomes an empty string, so after a non-null Intent all four fields
        // are non-null. With a null Intent they keep their null defaults, and initData then sends
        // no request.
        Intent intent = this.getIntent();
        if (intent != null) {
            String orgTypeExtra = intent.getStringExtra("class");
            this.orgType = orgTypeExtra == null ? "" : orgTypeExtra;
            String orgIdExtra = intent.getStringExtra("id");
            this.orgId = orgIdExtra == null ? "" : orgIdExtra;
            String nameExtra = intent.getStringExtra("name");
            this.name = nameExtra == null ? "" : nameExtra;
            String timeExtra = intent.getStringExtra("time");
            this.time = timeExtra == null ? "" : timeExtra;
        }

    }

    @Override
    public void initViews() {
        TextView titleView;
        // The title view is optional: if the layout has no tvCenter nothing is set. The views
        // looked up below go through a not-null check instead.
        if ((titleView = (TextView)this.findViewCached(com.talnevel.dgj.R.id.tvCenter)) != null) {
            titleView.setText((CharSequence)"结算费率修改详情");
        }

        TextView textView = (TextView)this.findViewCached(com.talnevel.dgj.R.id.tvOrgName);
        // Throws if tvOrgName is absent from the layout instead of carrying on with a null view.
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvOrgName");
        textView.setText((CharSequence)this.name);
        String type;
        if ((type = this.orgType) != null) {
            // Switch on a String: each case number is the hashCode of the literal tested inside
            // it, and the equals call rules out other strings that share that hash. Any orgType
            // other than the two literals leaves the label as the layout defines it.
            switch(type.hashCode()) {
                case 845706:
                    if (type.equals("机构")) {
                        textView = (TextView)this.findViewCached(com.talnevel.dgj.R.id.tvOrgNameLabel);
                        Intrinsics.checkExpressionValueIsNotNull(textView, "tvOrgNameLabel");
                        textView.setText((CharSequence)"机构名称");
                    }
                    break;
                case 977841:
                    if (type.equals("直营")) {
                        textView = (TextView)this.findViewCached(com.talnevel.dgj.R.id.tvOrgNameLabel);
                        Intrinsics.checkExpressionValueIsNotNull(textView, "tvOrgNameLabel");
                        textView.setText((CharSequence)"直营名称");
                    }
            }
        }

    }

    @Override
    public void initData() {
        String currentOrgId;
        if ((currentOrgId = this.orgId) != null) {
            // The record is keyed by orgId plus the time extra. The listeners below are installed
            // on the CallbackAdapter that the service hands to this block.
            this.getIModel().queryInstitutionRateRecordDetails(new InstitutionRateRecordDetailsRequest(currentOrgId, this.time), (Function1)(new Function1() {
                public Object invoke(Object callback) {
                    this.configure((CallbackAdapter)callback);
                    return Unit.INSTANCE;
                }

                public final void configure(CallbackAdapter receiver) {
                    Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                    receiver.setStartListener((Function1)(new Function1() {
                        public Object invoke(Object disposable) {
                            this.onStart((io.reactivex.disposables.Disposable)disposable);
                            return Unit.INSTANCE;
                        }

                        public final void onStart(io.reactivex.disposables.Disposable it) {
                            // Shows the loading dialog with its default message when the request
                            // starts; both the success path and the error path dismiss it.
                            UenBaseActivity.showLoadingDialog$default(InstitutionRateRecordDetailsActivity.this, (String)null, 1, (Object)null);
                        }
                    }));
                    receiver.setSuccessListener((Function1)(new Function1() {
                        public Object invoke(Object response) {
                            this.onSuccess((CommonResponse)response);
                            return Unit.INSTANCE;
                        }

                        public final void onSuccess(CommonResponse it) {
                            Intrinsics.checkParameterIsNotNull(it, "it");
                            InstitutionRateRecordDetailsActivity.this.dismissLoadingDialog();
                            // The dialog is dismissed before the views are filled from the reply.
                            InstitutionRateRecordDetailsActivity.this.renderDetails(it);
                        }
                    }));
                    receiver.setErrorListener((Function1)(new Function1() {
                        public Object invoke(Object error) {
                            this.onError((ApiException)error);
                            return Unit.INSTANCE;
                        }

                        public final void onError(ApiException e) {
                            InstitutionRateRecordDetailsActivity.this.dismissLoadingDialog();
                            // When e is null the message is null, and showToast then shows
                            // nothing.
                            InstitutionRateRecordDetailsActivity.this.showToast(e != null ? e.toString() : null);
                        }
                    }));
                }
            }));
        }

    }

    @SuppressLint({"SetTextI18n"})
    private final void renderDetails(CommonResponse response) {
        CommonResponse body;
        // A null response or a null result leaves every view untouched. The two time lines are
        // written before the rate list is examined, so they appear even when the list is null or
        // empty.
        if ((body = response) != null) {
            InstitutionRateRecordDetailsResponse result;
            if ((result = (InstitutionRateRecordDetailsResponse)body.getResult()) != null) {
                TextView timeView = (TextView)this.findViewCached(com.talnevel.dgj.R.id.tvModifyTime);
                Intrinsics.checkExpressionValueIsNotNull(timeView, "tvModifyTime");
                timeView.setText((CharSequence)("修改时间：" + result.getCreateTime()));
                timeView = (TextView)this.findViewCached(com.talnevel.dgj.R.id.tvTakeEffectTime);
                Intrinsics.checkExpressionValueIsNotNull(timeView, "tvTakeEffectTime");
                timeView.setText((CharSequence)("生效时间：" + result.getEffectTime()));
                List records;
                // Each record fills the views for its trade type. Records with a null or unmatched
                // trade type are skipped, and a later record with the same trade type overwrites
                // the text written by an earlier one.
                if ((records = result.getUpdatefeeRecordDtos()) != null && !records.isEmpty()) {
                    Iterator iterator = records.iterator();

                    while(iterator.hasNext()) {
                        InstitutionRateRecordDetailsInfo info = (InstitutionRateRecordDetailsInfo)iterator.next();
                        String tradeType;
                        if ((tradeType = info.getTradeType()) != null) {
                            TextView rateView;
                            switch(tradeType.hashCode()) {
                                // Case labels are String hash codes. For example, "10".hashCode()
                                // = '1'*31 + '0' = 49*31 + 48 = 1567, and "20" gives 50*31 + 48 =
                                // 1598.
                                case 1567:
                                    if (tradeType.equals("10")) {
                                        rateView = (TextView)this.findViewCached(com.talnevel.dgj.R.id.tvYouXuanRate);
                                        Intrinsics.checkExpressionValueIsNotNull(rateView, "tvYouXuanRate");
                                        this.setRateText(rateView, info.getDebitCardRate());
                                        rateView = (TextView)this.findViewCached(com.talnevel.dgj.R.id.tvYouXuanSingle);
                                        Intrinsics.checkExpressionValueIsNotNull(rateView, "tvYouXuanSingle");
                                        // The single cost is shown as given, without the percent
                                        // sign that setRateText adds.
                                        rateView.setText((CharSequence)info.getSingleT0Cost());
                                    }
                                    break;
                                case 1598:
                                    if (tradeType.equals("20")) {
                                        rateView = (TextView)this.findViewCached(com.talnevel.dgj.R.id.tvDebitCardOne);
                                        Intrinsics.checkExpressionValueIsNotNull(rateView, "tvDebitCardOne");
                                        this.setRateText(rateView, info.getDebitCardRate());
                                        rateView = (TextView)this.findViewCached(com.talnevel.dgj.R.id.tvCreditCardOne);
                                        Intrinsics.checkExpressionValueIsNotNull(rateView, "tvCreditCardOne");
                                        this.setRateText(rateView, info.getCreditCardRate());
                                    }
                                    break;
                                case 1629:
                                    if (tradeType.equals("30")) {
                                        rateView = (TextView)this.findViewCached(com.talnevel.dgj.R.id.tvCardZero);
                                        Intrinsics.checkExpressionValueIsNotNull(rateView, "tvCardZero");
                                        this.setRateText(rateView, info.getDebitCardRate());
                                        rateView = (TextView)this.findViewCached(com.talnevel.dgj.R.id.tvCardSingleZero);
                                        Intrinsics.checkExpressionValueIsNotNull(rateView, "tvCardSingleZero");
                                        rateView.setText((CharSequence)info.getSingleT0Cost());
                                    }
                                    break;
                                case 1632:
                                    if (tradeType.equals("33")) {
                                        rateView = (TextView)this.findViewCached(com.talnevel.dgj.R.id.tvCardPay);
                                        Intrinsics.checkExpressionValueIsNotNull(rateView, "tvCardPay");
                                        this.setRateText(rateView, info.getDebitCardRate());
                                    }
                                    break;
                                case 1660:
                                    // Types 40 and 50 both write to tvWeChatOrAliPay, so when both
                                    // are present the one later in the list is what stays on
                                    // screen.
                                    if (!tradeType.equals("40")) {
                                        break;
                                    }

                                    rateView = (TextView)this.findViewCached(com.talnevel.dgj.R.id.tvWeChatOrAliPay);
                                    Intrinsics.checkExpressionValueIsNotNull(rateView, "tvWeChatOrAliPay");
                                    this.setRateText(rateView, info.getDebitCardRate());
                                    break;
                                case 1691:
                                    if (tradeType.equals("50")) {
                                        rateView = (TextView)this.findViewCached(com.talnevel.dgj.R.id.tvWeChatOrAliPay);
                                        Intrinsics.checkExpressionValueIsNotNull(rateView, "tvWeChatOrAliPay");
                                        this.setRateText(rateView, info.getDebitCardRate());
                                    }
                                    break;
                                case 1815:
                                    if (tradeType.equals("90")) {
                                        rateView = (TextView)this.findViewCached(com.talnevel.dgj.R.id.tvUnionPay);
                                        Intrinsics.checkExpressionValueIsNotNull(rateView, "tvUnionPay");
                                        this.setRateText(rateView, info.getDebitCardRate());
                                    }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Appends a percent sign to the rate text as received; for example, "0.38" becomes "0.38%".
     * The value is not parsed or reformatted.
     */
    @SuppressLint({"SetTextI18n"})
    private final void setRateText(TextView view, String rate) {
        view.setText((CharSequence)(rate + "%"));
    }

    /**
     * Shows a short toast with the message, or nothing when the message is null. The request's
     * error callback uses this to report failures.
     */
    public final void showToast(String message) {
        String text;
        Context context;
        if ((text = message) != null) {
            context = (Context)this;
            CharSequence content = (CharSequence)text;
            Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(…         show()\n        }");
        }

    }

    /**
     * Returns the institution service, created on the first call by iModelLazy and reused on every
     * later call.
     */
    private final InstitutionService getIModel() {
        Lazy lazy = this.iModelLazy;
        KProperty property = propertyDelegates[0];
        return (InstitutionService)lazy.getValue();
    }

    @Override
    protected int getLayoutId() {
        return com.talnevel.dgj.R.layout.activity_institution_rate_record_details;
    }

    /**
     * Looks up a view by id once and keeps it in viewCache, creating the map on first use. A null
     * lookup result is stored too, but because get then returns null again, an id missing from the
     * layout is searched for on every call.
     */
    @Override
    public View findViewCached(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        if ((view = (View)this.viewCache.get(viewId)) == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * Filled by readIntentExtras: orgType picks the name label, orgId and time key the request,
     * and name fills tvOrgName.
     */
    private String orgType;
    private String orgId;
    private String name;
    private String time;
    private HashMap viewCache;
    /**
     * Kotlin's default synchronized lazy, so the service is built once even under concurrent first
     * access. The service receives this activity as its LifecycleProvider.
     */
    private final Lazy iModelLazy = LazyKt.lazy((Function0)(new Function0() {
        public Object invoke() {
            return this.createService();
        }

        public final InstitutionServiceImpl createService() {
            return new InstitutionServiceImpl((LifecycleProvider)InstitutionRateRecordDetailsActivity.this);
        }
    }));

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
