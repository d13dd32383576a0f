/*
 * Shows a merchant's activity details screen. The shop id and name come from the launching Intent,
 * the name becomes the title, and a details request goes through a lazily created merchant
 * service. The response is rendered into views chosen by its activity type and status codes.
 * readIntentExtras must run before initViews: initViews shows shopName and calls loadDetails,
 * which sends nothing while shopId is null. initData wires the title bar's right button to the
 * bind-record screen. Each helper reaches views through a per-id cache, and showDetails routes the
 * response to showSummary plus exactly one of four detail renderers.
 */
package com.talnevel.dgj.ui.business.home.merchant.list;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.R;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.CommonShopIdReq;
import com.talnevel.dgj.entity.response.MerchantActivityDetailsInfo;
import com.talnevel.dgj.entity.response.MerchantActivityDetailsResponse;
import com.talnevel.dgj.service.api.MerchantService;
import com.talnevel.dgj.service.api.MerchantApiImpl;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.util.AmountFormatter;
import com.talnevel.dgj.util.ext.ContextKt;
import com.talnevel.dgj.util.ext.ViewUtils;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Screen layout comes from getLayoutId. Every view the helpers touch is looked up through
 * _$_findCachedViewById, so ids must exist in that layout.
 */
public final class MerchantsDetailsActivity extends UenBaseActivity {
    /**
     * One-entry property description for the delegated model; getMModel indexes entry 0 next to
     * reading the Lazy.
     */
    static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MerchantsDetailsActivity.class), "mModel", "getMModel()Lcom/talnevel/dgj/service/model/IMerchantModel;"))};
    /**
     * Maps view ids to found views. It is created on the first lookup, not in the constructor.
     */
    private HashMap _$_findViewCache;
    /**
     * Set from the "id" extra, or to "" when that extra is absent. It stays null only when there
     * is no Intent, and then loadDetails sends no request.
     */
    private String shopId;
    /**
     * Set from the "name" extra, or to "". It is shown as the title and passed on to the
     * bind-record screen.
     */
    private String shopName;
    /**
     * Defers building MerchantApiImpl until getMModel is first called, so construction does no
     * network setup.
     */
    private final Lazy modelLazy;

    /**
     * Builds the lazy model holder. The factory casts this activity to LifecycleProvider, so the
     * base class must implement it, or the first getMModel call throws ClassCastException.
     */
    public MerchantsDetailsActivity() {
        // Lazily creates the merchant model bound to this activity's lifecycle
        final class ModelFactory extends Lambda implements Function0 {
            ModelFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                return new MerchantApiImpl((LifecycleProvider) MerchantsDetailsActivity.this);
            }
        }
        // LazyKt.lazy with no mode uses Kotlin's synchronized lazy, so concurrent first calls
        // still create a single MerchantApiImpl.
        this.modelLazy = LazyKt.lazy(new ModelFactory());
    }

    /**
     * Static accessor that lets the click listener's anonymous class read the private shopId at
     * click time.
     */
    public static final String access$getShopId$p(MerchantsDetailsActivity merchantsDetailsActivity) {
        return merchantsDetailsActivity.shopId;
    }

    /**
     * Static accessor that lets the success callback reach the private showDetails.
     */
    public static final void access$showDetails(MerchantsDetailsActivity merchantsDetailsActivity, MerchantActivityDetailsResponse merchantActivityDetailsResponse) {
        merchantsDetailsActivity.showDetails(merchantActivityDetailsResponse);
    }

    /**
     * Static accessor that lets the click listener read the private shopName.
     */
    public static final String access$getShopName$p(MerchantsDetailsActivity merchantsDetailsActivity) {
        return merchantsDetailsActivity.shopName;
    }

    /**
     * Missing extras are turned into empty strings, so both fields are non-null whenever an Intent
     * exists. An empty id is still sent to the server by loadDetails.
     */
    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            String stringExtra = intent.getStringExtra("id");
            if (stringExtra == null) {
                stringExtra = "";
            }
            this.shopId = stringExtra;
            String stringExtra2 = intent.getStringExtra("name");
            if (stringExtra2 == null) {
                stringExtra2 = "";
            }
            this.shopName = stringExtra2;
        }
    }

    /**
     * Sets the title and right-button text before starting the request, so the loading dialog
     * appears over a labelled screen.
     */
    @Override
    public void initViews() {
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.tvCenter);
        // No null check here; this relies on tvCenter existing in the layout.
        textView2.setText(this.shopName);
        TextView textView3 = (TextView) _$_findCachedViewById(R.id.tvRight);
        textView3.setText("绑定记录  ");
        // This is the only place the details request starts, so the data loads once per initViews
        // call.
        loadDetails();
    }

    /**
     * Attaches the right-button click handler. The null check keeps a layout without tvRight from
     * crashing here.
     */
    @Override
    public void initData() {
        TextView textView4 = (TextView) _$_findCachedViewById(R.id.tvRight);
        if (textView4 != null) {
            textView4.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Anko starts MachineBindRecordActivity with the pairs as Intent extras named
                    // "shopId" and "shopName". Both values are read when the click happens, not
                    // when the listener is created.
                    AnkoInternals.internalStartActivity(MerchantsDetailsActivity.this, MachineBindRecordActivity.class,
                            new Pair[]{TuplesKt.to("shopId", MerchantsDetailsActivity.access$getShopId$p(MerchantsDetailsActivity.this)),
                                    TuplesKt.to("shopName", MerchantsDetailsActivity.access$getShopName$p(MerchantsDetailsActivity.this))});
                }
            });
        }
    }

    /**
     * The first call runs the factory; every later call returns the same service instance. The
     * property entry is read but the value comes only from the Lazy.
     */
    private final MerchantService getMModel() {
        Lazy lazy = this.modelLazy;
        KProperty property = $$delegatedProperties[0];
        return (MerchantService) lazy.getValue();
    }

    /**
     * Sends the details request for shopId. When shopId is null, nothing happens: no dialog, no
     * request, and the views keep their layout defaults.
     */
    private final void loadDetails() {
        String str = this.shopId;
        if (str != null) {
            // Configures the start, success and error callbacks of the details request
            final class DetailsCallbackConfig extends Lambda implements Function1 {
                DetailsCallbackConfig() {
                    super(1);
                }

                @Override
                public Object invoke(Object receiver) {
                    // Casts the receiver to the callback adapter and fills in its listeners. Unit
                    // is returned to satisfy Function1.
                    configure((CallbackAdapter<CommonResponse<MerchantActivityDetailsResponse>>) receiver);
                    return Unit.INSTANCE;
                }

                /**
                 * Registers three listeners. Start shows the loading dialog, and both success and
                 * error dismiss it, so the dialog never outlives a finished request.
                 */
                public final void configure(CallbackAdapter<CommonResponse<MerchantActivityDetailsResponse>> callback) {
                    final class OnStartLambda extends Lambda implements Function1 {
                        OnStartLambda() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object disposable) {
                            onStart((Disposable) disposable);
                            return Unit.INSTANCE;
                        }

                        public final void onStart(Disposable disposable) {
                            // Shows the base class's loading dialog with its default argument, as
                            // the request subscribes.
                            UenBaseActivity.showLoadingDialog$default(MerchantsDetailsActivity.this, null, 1, null);
                        }
                    }
                    callback.setStartListener(new OnStartLambda());

                    final class OnSuccessLambda extends Lambda implements Function1 {
                        OnSuccessLambda() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object response) {
                            onSuccess((CommonResponse<MerchantActivityDetailsResponse>) response);
                            return Unit.INSTANCE;
                        }

                        public final void onSuccess(CommonResponse<MerchantActivityDetailsResponse> it) {
                            // Dismisses before rendering, so a throw inside showDetails still
                            // leaves no dialog on screen.
                            MerchantsDetailsActivity.this.dismissLoadingDialog();
                            // The result may be null; showDetails then changes no views.
                            MerchantsDetailsActivity.access$showDetails(MerchantsDetailsActivity.this, it.getResult());
                        }
                    }
                    callback.setSuccessListener(new OnSuccessLambda());

                    final class OnErrorLambda extends Lambda implements Function1 {
                        OnErrorLambda() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object error) {
                            onError((ApiException) error);
                            return Unit.INSTANCE;
                        }

                        /**
                         * A null error only dismisses the dialog; otherwise the exception's
                         * toString text is shown in a short toast.
                         */
                        public final void onError(ApiException error) {
                            MerchantsDetailsActivity.this.dismissLoadingDialog();
                            if (error != null) {
                                MerchantsDetailsActivity activity = MerchantsDetailsActivity.this;
                                String message = error.toString();
                                Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        }
                    }
                    callback.setErrorListener(new OnErrorLambda());
                }
            }
            // Wraps the id in CommonShopIdReq. The service applies DetailsCallbackConfig to its
            // adapter, which drives the listeners above.
            getMModel().queryMerchantActivityDetails(new CommonShopIdReq(str), new DetailsCallbackConfig());
        }
    }

    @SuppressLint({"SetTextI18n"})
    private final void showDetails(MerchantActivityDetailsResponse merchantActivityDetailsResponse) {
        if (merchantActivityDetailsResponse != null) {
            if (TextUtils.isEmpty(merchantActivityDetailsResponse.getDevNo())) {
                TextView textView = (TextView) _$_findCachedViewById(R.id.tvIsBindingMachine);
                textView.setText("暂未绑定机具");
                return;
            }
            String activityType = merchantActivityDetailsResponse.getActivityType();
            if (activityType != null) {
                // 49 and 50 are the String hash codes of "1" and "2". The equals check confirms
                // the match, and any other string with an equal hash breaks out to the fallback.
                switch (activityType.hashCode()) {
                    case 49:
                        if (activityType.equals("1")) {
                            // Summary runs first so the scroll view is visible before the
                            // type-specific rows are revealed inside it.
                            showSummary(merchantActivityDetailsResponse);
                            ((ImageView) _$_findCachedViewById(R.id.ivDepositLogo)).setImageResource(R.drawable.activity_deposit);
                            if (Intrinsics.areEqual(merchantActivityDetailsResponse.getQ3ActivityType(), "1")) {
                                showActivationInfo(merchantActivityDetailsResponse);
                                return;
                            } else {
                                showDepositInfo(merchantActivityDetailsResponse);
                                return;
                            }
                        }
                        break;
                    case 50:
                        if (activityType.equals("2")) {
                            showSummary(merchantActivityDetailsResponse);
                            ((ImageView) _$_findCachedViewById(R.id.ivDepositLogo)).setImageResource(R.drawable.activity_no_deposit);
                            if (Intrinsics.areEqual(merchantActivityDetailsResponse.getQ3ActivityType(), "1")) {
                                showSingleStage(merchantActivityDetailsResponse);
                                return;
                            } else {
                                showStandardLabels(merchantActivityDetailsResponse.getTargetRec());
                                return;
                            }
                        }
                        break;
                }
            }
            // Reached for a null or unmatched activityType while a device is bound.
            // tvIsBindingMachine is still visible here, because only showSummary hides it.
            TextView textView2 = (TextView) _$_findCachedViewById(R.id.tvIsBindingMachine);
            textView2.setText("机具号：" + merchantActivityDetailsResponse.getDevNo() + "（无活动）");
        }
    }

    /**
     * Swaps the binding message for the activity scroll view and shows sumAmount, a Double here
     * unlike the String amounts elsewhere, formatted by AmountFormatter.
     */
    public final void showSummary(MerchantActivityDetailsResponse merchantActivityDetailsResponse) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.tvIsBindingMachine);
        ViewUtils.hide(textView);
        ScrollView scrollView = (ScrollView) _$_findCachedViewById(R.id.svActivityLabel);
        ViewUtils.show(scrollView);
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.tvSumAmount);
        AmountFormatter amountFormatter = AmountFormatter.INSTANCE;
        Double sumAmount = merchantActivityDetailsResponse.getSumAmount();
        textView2.setText(amountFormatter.formatAmount(sumAmount));
    }

    /**
     * Fills the activation block from depositStatus, then always fills the deposit block with four
     * formatted amounts. Finally, depositTargetStatus decides which one extra row to reveal. A
     * null or unknown status leaves its text as laid out.
     */
    private final void showDepositInfo(MerchantActivityDetailsResponse merchantActivityDetailsResponse) {
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.llActivation);
        ViewUtils.show(linearLayout);
        String depositStatus = merchantActivityDetailsResponse.getDepositStatus();
        if (depositStatus != null) {
            switch (depositStatus) {
                // Pending activation only sets the state text. The cashback row and refund
                // deadline stay hidden.
                case "0": {
                    TextView textView = (TextView) _$_findCachedViewById(R.id.tvActivationState);
                    textView.setText("待激活");
                    break;
                }
                // Activated reveals the cashback amount row and the refund deadline line, built
                // from targetEndTime.
                case "1": {
                    TextView textView = (TextView) _$_findCachedViewById(R.id.tvActivationState);
                    textView.setText("已激活");
                    RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(R.id.rlActivationCashBackAmount);
                    ViewUtils.show(relativeLayout);
                    TextView textView2 = (TextView) _$_findCachedViewById(R.id.tvActivationCashBackAmount);
                    textView2.setText(AmountFormatter.INSTANCE.formatAmount(merchantActivityDetailsResponse.getDepositCashbackAmount()));
                    TextView textView3 = (TextView) _$_findCachedViewById(R.id.tvDepositRefundTime);
                    ViewUtils.show(textView3);
                    TextView textView4 = (TextView) _$_findCachedViewById(R.id.tvDepositRefundTime);
                    textView4.setText("押金退还达标截止时间：" + merchantActivityDetailsResponse.getTargetEndTime());
                    break;
                }
                default:
                    break;
            }
        }
        // Shown whatever depositStatus was, so the four deposit amounts appear even while
        // activation is pending.
        LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(R.id.rlDepositLabel);
        ViewUtils.show(linearLayout2);
        TextView textView5 = (TextView) _$_findCachedViewById(R.id.tvRemainAmount);
        textView5.setText(AmountFormatter.INSTANCE.formatAmount(merchantActivityDetailsResponse.getRemainAmount()));
        TextView textView6 = (TextView) _$_findCachedViewById(R.id.tvDepositAmount);
        textView6.setText(AmountFormatter.INSTANCE.formatAmount(merchantActivityDetailsResponse.getDepositAmount()));
        TextView textView7 = (TextView) _$_findCachedViewById(R.id.tvDepositShopReturn);
        textView7.setText(AmountFormatter.INSTANCE.formatAmount(merchantActivityDetailsResponse.getDepositShopReturn()));
        TextView textView8 = (TextView) _$_findCachedViewById(R.id.tvDepositAgentReturn);
        textView8.setText(AmountFormatter.INSTANCE.formatAmount(merchantActivityDetailsResponse.getDepositAgentReturn()));
        String depositTargetStatus = merchantActivityDetailsResponse.getDepositTargetStatus();
        if (depositTargetStatus != null) {
            // Each code reveals a different row. "0" (not met) shows the remaining-amount row, "1"
            // (refunded) the refund label, and "2" (deducted) the deposit-amount row. Views are
            // only shown, never hidden, so each status adds to the layout's defaults.
            switch (depositTargetStatus) {
                case "0": {
                    TextView textView9 = (TextView) _$_findCachedViewById(R.id.tvDepositTargetStatus);
                    textView9.setText("未达标");
                    RelativeLayout relativeLayout2 = (RelativeLayout) _$_findCachedViewById(R.id.rlRemainAmountLabel);
                    ViewUtils.show(relativeLayout2);
                    break;
                }
                case "1": {
                    TextView textView9 = (TextView) _$_findCachedViewById(R.id.tvDepositTargetStatus);
                    textView9.setText("押金已退");
                    LinearLayout linearLayout3 = (LinearLayout) _$_findCachedViewById(R.id.llDepositRefundLabel);
                    ViewUtils.show(linearLayout3);
                    break;
                }
                case "2": {
                    TextView textView9 = (TextView) _$_findCachedViewById(R.id.tvDepositTargetStatus);
                    textView9.setText("押金已扣");
                    RelativeLayout relativeLayout2 = (RelativeLayout) _$_findCachedViewById(R.id.rlDepositAmountLabel);
                    ViewUtils.show(relativeLayout2);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Renders the activation variant without the deposit block. The pseudo-activation icon appears
     * for tradeActivationStatus "1", the cutoff time always shows, and depositStatus picks the
     * state text. Only the activated state can add cashback and the transaction-window block.
     */
    private final void showActivationInfo(MerchantActivityDetailsResponse merchantActivityDetailsResponse) {
        if (Intrinsics.areEqual(merchantActivityDetailsResponse.getTradeActivationStatus(), "1")) {
            ImageView imageView = (ImageView) _$_findCachedViewById(R.id.ivPseudoActivation);
            ViewUtils.show(imageView);
        }
        RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(R.id.ActivationCutoffTime);
        ViewUtils.show(relativeLayout);
        TextView textView = (TextView) _$_findCachedViewById(R.id.tvActivationCutoffTime);
        textView.setText("激活截止时间：" + merchantActivityDetailsResponse.getCashbackEndTime());
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.llActivation);
        ViewUtils.show(linearLayout);
        String depositStatus = merchantActivityDetailsResponse.getDepositStatus();
        if (depositStatus != null) {
            // 48, 49 and 50 are the hash codes of "0", "1" and "2"; equals guards each case.
            switch (depositStatus.hashCode()) {
                case 48:
                    if (depositStatus.equals("0")) {
                        TextView textView2 = (TextView) _$_findCachedViewById(R.id.tvActivationState);
                        textView2.setText("待激活");
                        break;
                    }
                    break;
                case 49:
                    if (depositStatus.equals("1")) {
                        TextView textView3 = (TextView) _$_findCachedViewById(R.id.tvActivationState);
                        textView3.setText("已激活");
                        RelativeLayout relativeLayout2 = (RelativeLayout) _$_findCachedViewById(R.id.rlActivationCashBackAmount);
                        ViewUtils.show(relativeLayout2);
                        TextView textView4 = (TextView) _$_findCachedViewById(R.id.tvActivationCashBackAmount);
                        AmountFormatter amountFormatter = AmountFormatter.INSTANCE;
                        String depositCashbackAmount = merchantActivityDetailsResponse.getDepositCashbackAmount();
                        textView4.setText(amountFormatter.formatAmount(depositCashbackAmount));
                        // The transaction-window block appears only for tradeActivationStatus "0"
                        // or "1". For example, status "1" shows both this block and the
                        // pseudo-activation icon set at the top; null or any other value leaves
                        // ll90Days untouched.
                        if (Intrinsics.areEqual(merchantActivityDetailsResponse.getTradeActivationStatus(), "1") || Intrinsics.areEqual(merchantActivityDetailsResponse.getTradeActivationStatus(), "0")) {
                            LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(R.id.ll90Days);
                            ViewUtils.show(linearLayout2);
                            TextView textView5 = (TextView) _$_findCachedViewById(R.id.tvRealTargetLine);
                            // The day count is spliced in from realTargetLine, so the label
                            // follows the server value even though the view ids say 90.
                            textView5.setText("入网" + merchantActivityDetailsResponse.getRealTargetLine() + "天内交易额");
                            TextView textView6 = (TextView) _$_findCachedViewById(R.id.tv90DaysAmount);
                            AmountFormatter amountFormatter2 = AmountFormatter.INSTANCE;
                            String applyNinetyAmount = merchantActivityDetailsResponse.getApplyNinetyAmount();
                            textView6.setText(amountFormatter2.formatAmount(applyNinetyAmount));
                            TextView textView7 = (TextView) _$_findCachedViewById(R.id.tv90DaysTime);
                            textView7.setText("截止时间：" + merchantActivityDetailsResponse.getApplyNinetyTime());
                            return;
                        }
                        return;
                    }
                    break;
                case 50:
                    if (depositStatus.equals("2")) {
                        TextView textView8 = (TextView) _$_findCachedViewById(R.id.tvActivationState);
                        // Expired only changes the state text; no amount rows are revealed.
                        textView8.setText("已过期");
                        return;
                    }
                    return;
            }
        }
    }

    /**
     * Clears the stage container first, so repeated calls never stack duplicate rows. Then one
     * view_merchants_standard row is inflated and appended per entry, in list order. A null or
     * empty list leaves the container empty.
     */
    private final void showStandardLabels(List<MerchantActivityDetailsInfo> list) {
        ((LinearLayout) _$_findCachedViewById(R.id.llStandardLabel)).removeAllViews();
        if (list != null && (!list.isEmpty())) {
            for (MerchantActivityDetailsInfo merchantActivityDetailsInfo : list) {
                final View inflateView = ContextKt.inflateView(this, R.layout.view_merchants_standard);
                // Row views are looked up on the inflated row, not through the activity cache,
                // because every row shares the same ids.
                TextView textView = (TextView) inflateView.findViewById(R.id.tvStage);
                if (textView != null) {
                    // Stage "1" reads as the first stage; any other value is inserted as-is, so
                    // stage "3" becomes "第3次" and a null stage becomes "第null次".
                    textView.setText(Intrinsics.areEqual(merchantActivityDetailsInfo.getStage(), "1") ? "首次" : "第" + merchantActivityDetailsInfo.getStage() + "次");
                }
                TextView textView2 = (TextView) inflateView.findViewById(R.id.tvTime);
                if (textView2 != null) {
                    textView2.setText("达标截止时间：" + merchantActivityDetailsInfo.getTargetEndTime());
                }
                // Status codes: "0" not met shows the distance to target, "1" met, and "2" expired
                // hides the amount row. A null or unknown status leaves the row's layout defaults.
                String targetStatus = merchantActivityDetailsInfo.getTargetStatus();
                if (targetStatus != null) {
                    switch (targetStatus.hashCode()) {
                        case 48:
                            if (targetStatus.equals("0")) {
                                TextView textView3 = (TextView) inflateView.findViewById(R.id.tvTargetStatus);
                                if (textView3 != null) {
                                    textView3.setText("未达标");
                                }
                                TextView textView4 = (TextView) inflateView.findViewById(R.id.tvLabel);
                                if (textView4 != null) {
                                    textView4.setText("距达标金额：");
                                }
                                TextView textView5 = (TextView) inflateView.findViewById(R.id.tvAmountLabel);
                                if (textView5 != null) {
                                    AmountFormatter amountFormatter = AmountFormatter.INSTANCE;
                                    String distanceTargetAmount = merchantActivityDetailsInfo.getDistanceTargetAmount();
                                    textView5.setText(amountFormatter.formatAmount(distanceTargetAmount));
                                    break;
                                }
                            }
                            break;
                        case 49:
                            if (targetStatus.equals("1")) {
                                TextView textView6 = (TextView) inflateView.findViewById(R.id.tvTargetStatus);
                                if (textView6 != null) {
                                    textView6.setText("已达标");
                                }
                                // A met stage "2" hides its amount row entirely. Other met stages
                                // show the total cashback amount under the cashback label.
                                if (Intrinsics.areEqual(merchantActivityDetailsInfo.getStage(), "2")) {
                                    RelativeLayout relativeLayout = (RelativeLayout) inflateView.findViewById(R.id.rlLabel);
                                    if (relativeLayout != null) {
                                        ViewUtils.hide(relativeLayout);
                                        break;
                                    }
                                } else {
                                    TextView textView7 = (TextView) inflateView.findViewById(R.id.tvLabel);
                                    if (textView7 != null) {
                                        textView7.setText("达标返现金额：");
                                    }
                                    TextView textView8 = (TextView) inflateView.findViewById(R.id.tvAmountLabel);
                                    if (textView8 != null) {
                                        AmountFormatter amountFormatter2 = AmountFormatter.INSTANCE;
                                        String totalCashbackAmount = merchantActivityDetailsInfo.getTotalCashbackAmount();
                                        textView8.setText(amountFormatter2.formatAmount(totalCashbackAmount));
                                        break;
                                    }
                                }
                            }
                            break;
                        case 50:
                            if (targetStatus.equals("2")) {
                                TextView textView9 = (TextView) inflateView.findViewById(R.id.tvTargetStatus);
                                if (textView9 != null) {
                                    textView9.setText("已过期");
                                }
                                // Expired rows hide the label-and-amount group, leaving only the
                                // stage, deadline and status.
                                RelativeLayout relativeLayout2 = (RelativeLayout) inflateView.findViewById(R.id.rlLabel);
                                if (relativeLayout2 != null) {
                                    ViewUtils.hide(relativeLayout2);
                                    break;
                                }
                            }
                            break;
                    }
                }
                ((LinearLayout) _$_findCachedViewById(R.id.llStandardLabel)).addView(inflateView);
            }
        }
    }

    /**
     * Renders only the first target record, always labelled as the first stage. It uses the same
     * row layout and status codes as showStandardLabels. When that record is met, it also reveals
     * the activity-level transaction-window block.
     */
    private final void showSingleStage(MerchantActivityDetailsResponse merchantActivityDetailsResponse) {
        // Pseudo-activation icon for tradeActivationStatus "1", checked before any row is built,
        // so it shows even when targetRec is empty.
        if (Intrinsics.areEqual(merchantActivityDetailsResponse != null ? merchantActivityDetailsResponse.getTradeActivationStatus() : null, "1")) {
            ImageView imageView = (ImageView) _$_findCachedViewById(R.id.ivPseudoActivation);
            ViewUtils.show(imageView);
        }
        ((LinearLayout) _$_findCachedViewById(R.id.llStandardLabel)).removeAllViews();
        // A null or empty targetRec leaves the container cleared with no row added.
        if ((merchantActivityDetailsResponse != null ? merchantActivityDetailsResponse.getTargetRec() : null) != null && (!merchantActivityDetailsResponse.getTargetRec().isEmpty())) {
            // Only index 0 is used; later records are ignored here.
            MerchantActivityDetailsInfo merchantActivityDetailsInfo = merchantActivityDetailsResponse.getTargetRec().get(0);
            final View inflateView = ContextKt.inflateView(this, R.layout.view_merchants_standard);
            TextView textView = (TextView) inflateView.findViewById(R.id.tvStage);
            if (textView != null) {
                textView.setText("首次");
            }
            TextView textView2 = (TextView) inflateView.findViewById(R.id.tvTime);
            if (textView2 != null) {
                textView2.setText("达标截止时间：" + merchantActivityDetailsInfo.getTargetEndTime());
            }
            String targetStatus = merchantActivityDetailsInfo.getTargetStatus();
            if (targetStatus != null) {
                switch (targetStatus.hashCode()) {
                    case 48:
                        if (targetStatus.equals("0")) {
                            TextView textView3 = (TextView) inflateView.findViewById(R.id.tvTargetStatus);
                            if (textView3 != null) {
                                textView3.setText("未达标");
                            }
                            TextView textView4 = (TextView) inflateView.findViewById(R.id.tvLabel);
                            if (textView4 != null) {
                                textView4.setText("距达标金额：");
                            }
                            TextView textView5 = (TextView) inflateView.findViewById(R.id.tvAmountLabel);
                            if (textView5 != null) {
                                AmountFormatter amountFormatter = AmountFormatter.INSTANCE;
                                String distanceTargetAmount = merchantActivityDetailsInfo.getDistanceTargetAmount();
                                textView5.setText(amountFormatter.formatAmount(distanceTargetAmount));
                                break;
                            }
                        }
                        break;
                    case 49:
                        if (targetStatus.equals("1")) {
                            TextView textView6 = (TextView) inflateView.findViewById(R.id.tvTargetStatus);
                            if (textView6 != null) {
                                textView6.setText("已达标");
                            }
                            TextView textView7 = (TextView) inflateView.findViewById(R.id.tvLabel);
                            if (textView7 != null) {
                                textView7.setText("达标返现金额：");
                            }
                            TextView textView8 = (TextView) inflateView.findViewById(R.id.tvAmountLabel);
                            if (textView8 != null) {
                                AmountFormatter amountFormatter2 = AmountFormatter.INSTANCE;
                                String totalCashbackAmount = merchantActivityDetailsInfo.getTotalCashbackAmount();
                                textView8.setText(amountFormatter2.formatAmount(totalCashbackAmount));
                            }
                            // Unlike showStandardLabels, a met stage here also shows the
                            // activity-wide window block, but only for tradeActivationStatus "0"
                            // or "1". Those are the same two values showActivationInfo accepts.
                            if (Intrinsics.areEqual(merchantActivityDetailsResponse.getTradeActivationStatus(), "1") || Intrinsics.areEqual(merchantActivityDetailsResponse.getTradeActivationStatus(), "0")) {
                                LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.ll90Days);
                                ViewUtils.show(linearLayout);
                                TextView textView9 = (TextView) _$_findCachedViewById(R.id.tvRealTargetLine);
                                textView9.setText("入网" + merchantActivityDetailsResponse.getRealTargetLine() + "天内交易额");
                                TextView textView10 = (TextView) _$_findCachedViewById(R.id.tv90DaysAmount);
                                AmountFormatter amountFormatter3 = AmountFormatter.INSTANCE;
                                String applyNinetyAmount = merchantActivityDetailsResponse.getApplyNinetyAmount();
                                textView10.setText(amountFormatter3.formatAmount(applyNinetyAmount));
                                TextView textView11 = (TextView) _$_findCachedViewById(R.id.tv90DaysTime);
                                textView11.setText("截止时间：" + merchantActivityDetailsResponse.getApplyNinetyTime());
                                break;
                            }
                        }
                        break;
                    case 50:
                        if (targetStatus.equals("2")) {
                            TextView textView12 = (TextView) inflateView.findViewById(R.id.tvTargetStatus);
                            if (textView12 != null) {
                                textView12.setText("已过期");
                            }
                            // Expired hides the amount group, as in the multi-stage rows.
                            RelativeLayout relativeLayout = (RelativeLayout) inflateView.findViewById(R.id.rlLabel);
                            if (relativeLayout != null) {
                                ViewUtils.hide(relativeLayout);
                                break;
                            }
                        }
                        break;
                }
            }
            ((LinearLayout) _$_findCachedViewById(R.id.llStandardLabel)).addView(inflateView);
        }
    }

    /**
     * Returns the cached view for an id, or calls findViewById and stores the result. A null
     * result is stored too, but get then returns null again, so a missing id is looked up afresh
     * each time. Cached views stay valid only while the content view is the same tree.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // Boxes the int id to use it as the map key.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchants_details;
    }
}
