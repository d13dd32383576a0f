/*
 * Shows the fee rates of one terminal. readIntentExtras stores the terminal number and type name
 * from the launching Intent, and initViews writes them into the header views and sends a
 * TerminalRateRequest through the lazily built terminal service. When the request succeeds,
 * RateInfoSuccessHandler passes the result to applyFeeList, which fills the rate views matching
 * each fee entry's trade type; on failure, RateInfoErrorHandler shows a toast. All view lookups go
 * through findViewCached, which keeps found views in viewIdCache.
 */
package com.talnevel.dgj.ui.business.money.terminal.rate;

import android.app.Application;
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
import com.talnevel.dgj.entity.request.TerminalRateRequest;
import com.talnevel.dgj.entity.response.TerminalRate;
import com.talnevel.dgj.entity.response.TerminalRateInfoResponse;
import com.talnevel.dgj.service.api.TerminalService;
import com.talnevel.dgj.service.api.TerminalServiceImpl;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.util.ext.ActivityKt;
import com.talnevel.dgj.util.ext.ViewUtils;

import java.util.HashMap;
import java.util.List;

public final class TerminalRateInfoActivity extends UenBaseActivity {
    static final KProperty[] terminalModelDelegates = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TerminalRateInfoActivity.class), "terminalModel", "getTerminalModel()Lcom/talnevel/dgj/service/model/ITerminalModel;"))};
    public static final Companion companion = new Companion(null);
    /**
     * Maps view ids to views; it stays null until the first findViewCached call creates it.
     */
    private HashMap viewIdCache;
    /**
     * Set only from the launching Intent and possibly null; initViews shows null as empty text.
     */
    private String terminalTypeName;
    private String terminalNo;
    /**
     * Holds ModelFactory so the TerminalServiceImpl is built on the first getTerminalModel call
     * and then reused for the activity's life.
     */
    private final Lazy terminalModelLazy = LazyKt.lazy(new ModelFactory());

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_terminal_rate_info;
    }

    /**
     * Returns the lazily created service; the first call runs ModelFactory, and later calls return
     * the same instance.
     */
    private final TerminalService getTerminalModel() {
        Lazy lazy = this.terminalModelLazy;
        KProperty kProperty = terminalModelDelegates[0];
        return (TerminalService) lazy.getValue();
    }

    /**
     * A null Intent leaves both fields untouched, and a missing key sets its field to null,
     * because getStringExtra returns null for absent keys.
     */
    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            this.terminalNo = intent.getStringExtra("terminal_no");
            this.terminalTypeName = intent.getStringExtra("terminal_type_name");
        }
    }

    @Override
    public void initViews() {
        // checkExpressionValueIsNotNull throws if the layout lacks this id, so every view used
        // here must exist in activity_terminal_rate_info.
        TextView textView = (TextView) findViewCached(R.id.tvCenter);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvCenter");
        // The title is a fixed string, not taken from the Intent.
        textView.setText("机具费率");
        textView = (TextView) findViewCached(R.id.tvTerminalTypeName);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvTerminalTypeName");
        String str = this.terminalTypeName;
        if (str == null) {
            str = "";
        }
        textView.setText((CharSequence) str);
        textView = (TextView) findViewCached(R.id.tvTerminalNo);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvTerminalNo");
        str = this.terminalNo;
        if (str == null) {
            str = "";
        }
        textView.setText((CharSequence) str);
        // Sends terminalNo even when it is null. The reply comes back through RateInfoCallback, so
        // the rate views stay unfilled until the service answers.
        getTerminalModel().getTerminalRate(new TerminalRateRequest(this.terminalNo), new RateInfoCallback());
        // Only when ActivityKt.isDebugBuild reports true is llTerYouXuanPay hidden; the null check
        // lets layouts without that view pass.
        if (ActivityKt.isDebugBuild(this)) {
            LinearLayout linearLayout = (LinearLayout) findViewCached(R.id.llTerYouXuanPay);
            if (linearLayout != null) {
                ViewUtils.hide(linearLayout);
            }
        }
    }

    @Override
    public void initData() {
    }

    // Shows the fees of each trade type in the views that belong to it.
    private final void applyFeeList(TerminalRateInfoResponse result) {
        // A null result or a null feeList leaves every rate view as it was, and entries with a
        // null tradeType are skipped.
        if (result != null) {
            List<TerminalRate> feeList = result.getFeeList();
            if (feeList != null) {
                for (TerminalRate item : feeList) {
                    String tradeType = item.getTradeType();
                    if (tradeType != null) {
                        TextView textView;
                        String str;
                        // Switches on the string's hashCode and then confirms with equals, so a
                        // different string with the same hash falls through to break. For example,
                        // "10".hashCode() is 49*31+48 = 1567, which selects the first case.
                        switch (tradeType.hashCode()) {
                            case 1567:
                                if (tradeType.equals("10")) {
                                    textView = (TextView) findViewCached(R.id.tvYXRate);
                                    Intrinsics.checkExpressionValueIsNotNull(textView, "tvYXRate");
                                    // Rates get a percent sign appended, so a fee of 0.6 shows as
                                    // "0.6%", while the withdraw fee below is shown as a plain
                                    // number.
                                    textView.setText((CharSequence) (item.getCreditCardFee() + "%"));
                                    textView = (TextView) findViewCached(R.id.tvYXTakeCashServiceAmount);
                                    Intrinsics.checkExpressionValueIsNotNull(textView, "tvYXTakeCashServiceAmount");
                                    textView.setText((CharSequence) String.valueOf(item.getCreditCardWithdrawFee()));
                                    break;
                                }
                                break;
                            case 1598:
                                if (tradeType.equals("20")) {
                                    // This trade type is the only one that fills two rate views,
                                    // one from the debit fee and one from the credit fee.
                                    textView = (TextView) findViewCached(R.id.tvT1DebitRate);
                                    Intrinsics.checkExpressionValueIsNotNull(textView, "tvT1DebitRate");
                                    textView.setText((CharSequence) (item.getDebitCardFee() + "%"));
                                    textView = (TextView) findViewCached(R.id.tvT1CreditRate);
                                    Intrinsics.checkExpressionValueIsNotNull(textView, "tvT1CreditRate");
                                    textView.setText((CharSequence) (item.getCreditCardFee() + "%"));
                                    break;
                                }
                                break;
                            case 1629:
                                if (tradeType.equals("30")) {
                                    textView = (TextView) findViewCached(R.id.tvT0Rate);
                                    Intrinsics.checkExpressionValueIsNotNull(textView, "tvT0Rate");
                                    textView.setText((CharSequence) (item.getCreditCardFee() + "%"));
                                    textView = (TextView) findViewCached(R.id.tvT0TakeCashServiceAmount);
                                    Intrinsics.checkExpressionValueIsNotNull(textView, "tvT0TakeCashServiceAmount");
                                    textView.setText((CharSequence) String.valueOf(item.getCreditCardWithdrawFee()));
                                    break;
                                }
                                break;
                            case 1632:
                                if (tradeType.equals("33")) {
                                    textView = (TextView) findViewCached(R.id.tvContactLessRate);
                                    Intrinsics.checkExpressionValueIsNotNull(textView, "tvContactLessRate");
                                    textView.setText((CharSequence) (item.getCreditCardFee() + "%"));
                                    break;
                                }
                                break;
                            case 1660:
                                if (tradeType.equals("40")) {
                                    // Trade types "40" and "50" both write tvWeChatOrAliPay, so
                                    // whichever comes later in feeList is the one left on screen.
                                    textView = (TextView) findViewCached(R.id.tvWeChatOrAliPay);
                                    Intrinsics.checkExpressionValueIsNotNull(textView, "tvWeChatOrAliPay");
                                    textView.setText((CharSequence) (item.getCreditCardFee() + "%"));
                                    break;
                                }
                                break;
                            case 1691:
                                if (tradeType.equals("50")) {
                                    textView = (TextView) findViewCached(R.id.tvWeChatOrAliPay);
                                    Intrinsics.checkExpressionValueIsNotNull(textView, "tvWeChatOrAliPay");
                                    StringBuilder append = new StringBuilder().append(item.getCreditCardFee());
                                    str = "%";
                                    textView.setText((CharSequence) append.append(str).toString());
                                    break;
                                }
                                break;
                            case 1815:
                                if (tradeType.equals("90")) {
                                    textView = (TextView) findViewCached(R.id.tvUnionPay);
                                    Intrinsics.checkExpressionValueIsNotNull(textView, "tvUnionPay");
                                    str = "%";
                                    textView.setText((CharSequence) (item.getCreditCardFee() + str));
                                    break;
                                }
                                break;
                            // Any tradeType whose hash matches no case moves straight on to the
                            // next entry.
                            default:
                                continue;
                        }
                    }
                }
            }
        }
    }

    // Looks views up by id once and keeps them for later calls.
    @Override
    public View findViewCached(int i) {
        // The map is created on demand, so a first lookup after construction still works.
        if (this.viewIdCache == null) {
            this.viewIdCache = new HashMap();
        }
        View view = (View) this.viewIdCache.get(Integer.valueOf(i));
        // A null from findViewById is stored too, but it reads back as a miss, so an absent id is
        // searched again on every call.
        if (view == null) {
            view = findViewById(i);
            this.viewIdCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Inner class so it can pass the enclosing activity to TerminalServiceImpl as the
     * LifecycleProvider.
     */
    final class ModelFactory extends Lambda<TerminalServiceImpl> implements Function0<TerminalServiceImpl> {
        ModelFactory() {
            super(0);
        }

        @Override
        public TerminalServiceImpl invoke() {
            return createRxModel();
        }

        public final TerminalServiceImpl createRxModel() {
            return new TerminalServiceImpl((LifecycleProvider) TerminalRateInfoActivity.this);
        }
    }

    /**
     * Passed with the rate request; the service invokes it with a CallbackAdapter, and configure
     * installs the three listeners on it.
     */
    final class RateInfoCallback extends Lambda<Unit> implements Function1<CallbackAdapter<CommonResponse<TerminalRateInfoResponse>>, Unit> {
        RateInfoCallback() {
            super(1);
        }

        @Override
        public Unit invoke(CallbackAdapter<CommonResponse<TerminalRateInfoResponse>> callback) {
            configure(callback);
            return Unit.INSTANCE;
        }

        public final void configure(CallbackAdapter<CommonResponse<TerminalRateInfoResponse>> callback) {
            Intrinsics.checkParameterIsNotNull(callback, "$receiver");
            // NoOpCallback ignores the start event, so this screen shows no loading state while
            // the request runs.
            callback.setStartListener(NoOpCallback.INSTANCE);
            callback.setSuccessListener(new RateInfoSuccessHandler());
            callback.setErrorListener(new RateInfoErrorHandler());
        }

        final class RateInfoSuccessHandler extends Lambda<Unit> implements Function1<CommonResponse<TerminalRateInfoResponse>, Unit> {
            RateInfoSuccessHandler() {
                super(1);
            }

            @Override
            public Unit invoke(CommonResponse<TerminalRateInfoResponse> commonResponse) {
                onSuccess(commonResponse);
                return Unit.INSTANCE;
            }

            public final void onSuccess(CommonResponse<TerminalRateInfoResponse> commonResponse) {
                // Throws if the response itself is null, but a null result inside it is passed on,
                // and applyFeeList then does nothing.
                Intrinsics.checkParameterIsNotNull(commonResponse, "it");
                TerminalRateInfoActivity.this.applyFeeList(commonResponse.getResult());
            }
        }

        final class RateInfoErrorHandler extends Lambda<Unit> implements Function1<ApiException, Unit> {
            RateInfoErrorHandler() {
                super(1);
            }

            @Override
            public Unit invoke(ApiException apiException) {
                onError(apiException);
                return Unit.INSTANCE;
            }

            public final void onError(ApiException apiException) {
                // The toast uses the application context taken from the enclosing activity.
                Application application = TerminalRateInfoActivity.this.getApplication();
                Intrinsics.checkExpressionValueIsNotNull(application, "application");
                Context context = application;
                String message;
                // The message is the exception's toString text, and a fixed fallback message is
                // used only when the exception is null.
                if (apiException == null || (message = apiException.toString()) == null) {
                    message = "获取机具费率失败";
                }
                Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }
}
