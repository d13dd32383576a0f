/*
 * Shows one merchant's device activity details: the shop id and name arrive as intent extras, the
 * name becomes the title and the id drives a single details request through a lazily created
 * merchant model. A successful response goes to bindDetailInfo, which picks a layout branch from
 * the activity type and deposit status, then hands the stage records to bindTargetRecords to fill
 * one section per stage. A top-right label opens the binding-record screen with the same id and
 * name. Views are reached through a per-activity id cache, and readIntentExtras has to run before
 * initViews or the title stays empty and no request is sent.
 */
package com.talnevel.dgj.ui.business.home.merchant.list;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.disposables.Disposable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.R;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.CommonShopIdReq;
import com.talnevel.dgj.entity.response.MerchantActivityDetailsInfoJzs;
import com.talnevel.dgj.entity.response.MerchantActivityDetailsResponse;
import com.talnevel.dgj.service.api.MerchantApiImpl;
import com.talnevel.dgj.service.api.MerchantService;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.util.AmountFormatter;
import com.talnevel.dgj.util.ext.ViewUtils;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;
import java.util.List;

public final class MerchantsDetailsJzsActivity extends UenBaseActivity {
    /**
     * Holds one property reference describing the mModel property; getModel reads element 0 of
     * this array before returning the lazy value.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MerchantsDetailsJzsActivity.class), "mModel", "getMModel()Lcom/talnevel/dgj/service/model/IMerchantModel;"))};
    /**
     * Maps view ids to found views; it is created on the first lookup, so it stays null until some
     * view is requested.
     */
    private HashMap _$_findViewCache;
    /**
     * Null until readIntentExtras runs with a non-null intent, then the "id" extra or an empty
     * string when that extra is absent; loadDetails sends no request while it is null.
     */
    private String shopId;
    /**
     * Set the same way from the "name" extra; used as the screen title and passed on to the
     * binding-record screen.
     */
    private String shopName;
    /**
     * Holds the merchant model; nothing is built until getModel first asks for its value.
     */
    private final Lazy modelLazy;

    /**
     * Only wires up the lazy model holder; the model itself is built when getModel is first called
     * from loadDetails.
     */
    public MerchantsDetailsJzsActivity() {
        // Lazily creates the merchant model bound to this activity's lifecycle
        final class ModelInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return createModel();
            }

            public final MerchantApiImpl createModel() {
                return new MerchantApiImpl((LifecycleProvider) MerchantsDetailsJzsActivity.this);
            }

            /**
             * Arity 0 matches Function0, since invoke takes no arguments.
             */
            ModelInitializer() {
                super(0);
            }
        }
        modelLazy = LazyKt.lazy((Function0) new ModelInitializer());
    }

    /**
     * Static accessor so the click listener in initData can read the private shop id.
     */
    public static final String access$getShopId$p(MerchantsDetailsJzsActivity merchantsDetailsJzsActivity) {
        return merchantsDetailsJzsActivity.shopId;
    }

    /**
     * Static accessor through which the success handler reaches the private bindDetailInfo method.
     */
    public static final void access$updateDetails(MerchantsDetailsJzsActivity merchantsDetailsJzsActivity, MerchantActivityDetailsResponse merchantActivityDetailsResponse) {
        merchantsDetailsJzsActivity.bindDetailInfo(merchantActivityDetailsResponse);
    }

    /**
     * Static accessor so the click listener can read the private shop name.
     */
    public static final String access$getShopName$p(MerchantsDetailsJzsActivity merchantsDetailsJzsActivity) {
        return merchantsDetailsJzsActivity.shopName;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchants_details_jzs;
    }

    @Override
    public void readIntentExtras() {
        // A null intent leaves both fields null, which makes loadDetails skip the request
        // entirely.
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras become empty strings rather than null, so an intent without "id"
            // still sends a request carrying an empty shop id.
            String str = "";
            String stringExtra = intent.getStringExtra("id");
            if (stringExtra != null) {
                str = stringExtra;
            }
            this.shopId = str;
            str = "";
            String stringExtra2 = intent.getStringExtra("name");
            if (stringExtra2 != null) {
                str = stringExtra2;
            }
            this.shopName = str;
        }
    }

    @Override
    public void initViews() {
        TextView textView = (TextView) _$_findCachedViewById(R.id.tvCenter);
        // If readIntentExtras has not run or found no intent, shopName is null and the title is
        // set to null.
        textView.setText(this.shopName);
        textView = (TextView) _$_findCachedViewById(R.id.tvRight);
        // The trailing spaces are part of the label text.
        textView.setText("绑定记录  ");
        // Starts the details request once the title views are set; the response fills the rest of
        // the screen.
        loadDetails();
    }

    @Override
    public void initData() {
        TextView textView = (TextView) _$_findCachedViewById(R.id.tvRight);
        // Only attaches the listener when the view exists in the layout.
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Shop id and name are read when the label is clicked, not when the listener
                    // is attached, and are sent under the keys "shopId" and "shopName", which
                    // differ from the "id" and "name" keys this screen reads.
                    AnkoInternals.internalStartActivity(MerchantsDetailsJzsActivity.this, MachineBindRecordActivity.class,
                            new Pair[]{TuplesKt.to("shopId", MerchantsDetailsJzsActivity.access$getShopId$p(MerchantsDetailsJzsActivity.this)),
                            TuplesKt.to("shopName", MerchantsDetailsJzsActivity.access$getShopName$p(MerchantsDetailsJzsActivity.this))});
                }
            });
        }
    }

    /**
     * Sends one details request for the current shop id and registers three listeners on the
     * callback adapter: start shows the loading dialog, success hides it and binds the result,
     * error hides it and toasts the exception.
     */
    private final void loadDetails() {
        String str = this.shopId;
        // With a null shop id nothing is requested and no listener is registered, so the screen
        // keeps its layout defaults.
        if (str != null) {
            final class DetailsRequestCallbacks extends Lambda implements Function1 {
                @Override
                public Object invoke(Object callback) {
                    // Casts the untyped argument back to the adapter and returns Unit, as
                    // Function1 requires a return value.
                    configure((CallbackAdapter) callback);
                    return Unit.INSTANCE;
                }

                public final void configure(CallbackAdapter<CommonResponse<MerchantActivityDetailsResponse>> $receiver) {
                    final class StartHandler extends Lambda implements Function1 {
                        @Override
                        public Object invoke(Object disposable) {
                            onStart((Disposable) disposable);
                            return Unit.INSTANCE;
                        }

                        public final void onStart(Disposable disposable) {
                            // Passes null with a default mask of 1, so the base class's default
                            // loading message is used.
                            UenBaseActivity.showLoadingDialog$default(MerchantsDetailsJzsActivity.this, null, 1, null);
                        }

                        StartHandler() {
                            super(1);
                        }
                    }
                    $receiver.setStartListener((Function1) new StartHandler());
                    final class SuccessHandler extends Lambda implements Function1 {
                        @Override
                        public Object invoke(Object response) {
                            onSuccess((CommonResponse) response);
                            return Unit.INSTANCE;
                        }

                        public final void onSuccess(CommonResponse<MerchantActivityDetailsResponse> it) {
                            // The dialog is closed before binding, so it disappears even if the
                            // result is null and bindDetailInfo draws nothing.
                            MerchantsDetailsJzsActivity.this.dismissLoadingDialog();
                            // The result may be null; bindDetailInfo returns without touching any
                            // view in that case.
                            MerchantsDetailsJzsActivity.access$updateDetails(MerchantsDetailsJzsActivity.this, it.getResult());
                        }

                        SuccessHandler() {
                            super(1);
                        }
                    }
                    $receiver.setSuccessListener((Function1) new SuccessHandler());
                    final class ErrorHandler extends Lambda implements Function1 {
                        @Override
                        public Object invoke(Object error) {
                            onError((ApiException) error);
                            return Unit.INSTANCE;
                        }

                        public final void onError(ApiException error) {
                            // Both end paths close the dialog opened in the start handler, so one
                            // of success or error must run for it to go away.
                            MerchantsDetailsJzsActivity.this.dismissLoadingDialog();
                            if (error != null) {
                                MerchantsDetailsJzsActivity activity = MerchantsDetailsJzsActivity.this;
                                // The toast shows the exception's toString text; a null error only
                                // closes the dialog without a message.
                                String message = error.toString();
                                Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        }

                        ErrorHandler() {
                            super(1);
                        }
                    }
                    $receiver.setErrorListener((Function1) new ErrorHandler());
                }

                DetailsRequestCallbacks() {
                    super(1);
                }
            }
            // The shop id captured in str is wrapped in a request object; the lambda object
            // carries the listener setup to the model, which applies it to its adapter.
            getModel().queryMerchantActivityDetails(new CommonShopIdReq(str), (Function1) new DetailsRequestCallbacks());
        }
    }

    /**
     * Chooses one of four displays: nothing on a null response, a "no device bound" note when
     * devNo is null or empty, a "device without activity" note for a null or unknown activity
     * type, or the full activity layout for types "0" and "1".
     */
    private final void bindDetailInfo(MerchantActivityDetailsResponse merchantActivityDetailsResponse) {
        if (merchantActivityDetailsResponse != null) {
            // TextUtils.isEmpty treats both null and "" as empty, so either sends control to the
            // else branch.
            if (!TextUtils.isEmpty(merchantActivityDetailsResponse.getDevNo())) {
                String activityType = merchantActivityDetailsResponse.getActivityType();
                // The null check is required because a switch on a null String throws a
                // NullPointerException.
                if (activityType != null) {
                    switch (activityType) {
                        // Type "0" uses the no-deposit logo and always shows the day-trading row,
                        // with no deposit section.
                        case "0": {
                            TextView textView = (TextView) _$_findCachedViewById(R.id.tvSumAmount);
                            // The sum amount goes through AmountFormatter, while the other amounts
                            // on this screen are shown as received.
                            textView.setText(AmountFormatter.INSTANCE.formatAmount(merchantActivityDetailsResponse.getSumAmount()));
                            ((ImageView) _$_findCachedViewById(R.id.ivDepositLogo)).setImageResource(R.drawable.activity_no_deposit);
                            // The pseudo-activation image is set only when the status is exactly
                            // "1"; otherwise the layout's own image stays.
                            if ("1".equals(merchantActivityDetailsResponse.getRealTargetStatus())) {
                                ((ImageView) _$_findCachedViewById(R.id.ivPseudoActivation)).setImageResource(R.drawable.activity_pseudo_activation);
                            }
                            LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.llDayTrading);
                            ViewUtils.show(linearLayout);
                            TextView textView3 = (TextView) _$_findCachedViewById(R.id.tvDay);
                            // Builds the day label from the day count, e.g. a count of 30 gives
                            // "入网30天内交易额：".
                            textView3.setText("入网" + merchantActivityDetailsResponse.getRealActivityDay() + "天内交易额：");
                            textView3 = (TextView) _$_findCachedViewById(R.id.tvTrading);
                            textView3.setText(merchantActivityDetailsResponse.getRealTargetAmountTotal());
                            textView3 = (TextView) _$_findCachedViewById(R.id.tvJieZhiTime);
                            textView3.setText("截止时间：" + merchantActivityDetailsResponse.getRealTargetEndTime());
                            // Each activity branch ends by filling the stage sections and returns,
                            // so the no-activity note below is reached only for a null or unknown
                            // type.
                            bindTargetRecords(merchantActivityDetailsResponse.getDeviceTargetRecs());
                            return;
                        }
                        // Type "1" uses the deposit logo and adds the deposit section, whose
                        // contents depend on depositStatus.
                        case "1": {
                            TextView textView = (TextView) _$_findCachedViewById(R.id.tvSumAmount);
                            textView.setText(AmountFormatter.INSTANCE.formatAmount(merchantActivityDetailsResponse.getSumAmount()));
                            ((ImageView) _$_findCachedViewById(R.id.ivDepositLogo)).setImageResource(R.drawable.activity_deposit);
                            if ("1".equals(merchantActivityDetailsResponse.getRealTargetStatus())) {
                                ((ImageView) _$_findCachedViewById(R.id.ivPseudoActivation)).setImageResource(R.drawable.activity_pseudo_activation);
                            }
                            LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(R.id.llDepositPaymentStatus);
                            ViewUtils.show(linearLayout2);
                            // A null or unrecognized deposit status leaves the deposit section
                            // visible with its layout defaults.
                            String depositStatus = merchantActivityDetailsResponse.getDepositStatus();
                            if (depositStatus != null) {
                                switch (depositStatus) {
                                    // Status "0" shows the unpaid label and amount and hides the
                                    // payment time line.
                                    case "0": {
                                        TextView textView4 = (TextView) _$_findCachedViewById(R.id.tvDepositPaymentStatus);
                                        textView4.setText("未缴纳");
                                        TextView textView5 = (TextView) _$_findCachedViewById(R.id.tvDepositAmount);
                                        textView5.setText(merchantActivityDetailsResponse.getDepositAmount());
                                        TextView textView6 = (TextView) _$_findCachedViewById(R.id.tvPayTime);
                                        ViewUtils.hide(textView6);
                                        break;
                                    }
                                    // Status "1" shows the paid label and amount and shows the
                                    // payment time, e.g. a trade time value T is rendered as
                                    // "缴纳时间：T".
                                    case "1": {
                                        TextView textView4 = (TextView) _$_findCachedViewById(R.id.tvDepositPaymentStatus);
                                        textView4.setText("已缴纳");
                                        TextView textView7 = (TextView) _$_findCachedViewById(R.id.tvDepositAmount);
                                        textView7.setText(merchantActivityDetailsResponse.getDepositAmount());
                                        textView7 = (TextView) _$_findCachedViewById(R.id.tvPayTime);
                                        textView7.setText("缴纳时间：" + merchantActivityDetailsResponse.getDepositTradeTime());
                                        textView7 = (TextView) _$_findCachedViewById(R.id.tvPayTime);
                                        ViewUtils.show(textView7);
                                        break;
                                    }
                                    default:
                                        break;
                                }
                            }
                            // Unlike type "0", the day-trading row is shown only when an end time
                            // exists, though the texts below are written either way.
                            if (merchantActivityDetailsResponse.getRealTargetEndTime() != null) {
                                LinearLayout linearLayout3 = (LinearLayout) _$_findCachedViewById(R.id.llDayTrading);
                                ViewUtils.show(linearLayout3);
                            }
                            TextView textView8 = (TextView) _$_findCachedViewById(R.id.tvDay);
                            textView8.setText("入网" + merchantActivityDetailsResponse.getRealActivityDay() + "天内交易额：");
                            textView8 = (TextView) _$_findCachedViewById(R.id.tvTrading);
                            textView8.setText(merchantActivityDetailsResponse.getRealTargetAmountTotal());
                            textView8 = (TextView) _$_findCachedViewById(R.id.tvJieZhiTime);
                            textView8.setText("截止时间：" + merchantActivityDetailsResponse.getRealTargetEndTime());
                            bindTargetRecords(merchantActivityDetailsResponse.getDeviceTargetRecs());
                            return;
                        }
                        default:
                            break;
                    }
                }
                // A device is bound but it takes part in no known activity
                TextView textView = (TextView) _$_findCachedViewById(R.id.tvIsBindingMachine);
                ViewUtils.show(textView);
                textView = (TextView) _$_findCachedViewById(R.id.tvIsBindingMachine);
                textView.setText("机具号：" + merchantActivityDetailsResponse.getDevNo() + "（无活动）");
            } else {
                // Reached when devNo is null or empty; shows the note that no device is bound.
                TextView textView2 = (TextView) _$_findCachedViewById(R.id.tvIsBindingMachine);
                ViewUtils.show(textView2);
                textView2 = (TextView) _$_findCachedViewById(R.id.tvIsBindingMachine);
                textView2.setText("暂未绑定机具");
            }
        }
    }

    /**
     * Walks the stage records in list order and, for stages "1" to "4", shows the matching
     * section, writes its end time and then sets its state, label and amount from targetStatus.
     */
    private final void bindTargetRecords(List<MerchantActivityDetailsInfoJzs> list) {
        // A null list leaves every stage section in its layout state.
        if (list != null) {
            for (MerchantActivityDetailsInfoJzs merchantActivityDetailsInfoJzs : list) {
                String stage = merchantActivityDetailsInfoJzs.getStage();
                // Records without a stage are skipped, since switching on a null String would
                // throw.
                if (stage == null) {
                    continue;
                }
                // Shared across the cases; each case reloads it from its own record before
                // switching on it.
                String targetStatus;
                switch (stage) {
                    // Stage "1" fills the activation section; its end-time prefix differs from the
                    // prefix used by the other three stages.
                    case "1": {
                        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.llActivatedState);
                        ViewUtils.show(linearLayout);
                        TextView textView2 = (TextView) _$_findCachedViewById(R.id.tvActivationTime);
                        textView2.setText("激活达标截止时间：" + merchantActivityDetailsInfoJzs.getTargetEndTime());
                        targetStatus = merchantActivityDetailsInfoJzs.getTargetStatus();
                        if (targetStatus != null) {
                            // Status "0" shows the remaining amount still needed, "1" shows the
                            // cash-back amount, and both take their figure from getTradeAmount;
                            // "2" marks the stage expired and hides its amount row.
                            switch (targetStatus) {
                                case "0":
                                    textView2 = (TextView) _$_findCachedViewById(R.id.tvActivatedState);
                                    textView2.setText("待激活");
                                    textView2 = (TextView) _$_findCachedViewById(R.id.tvActivateAmountLabel);
                                    textView2.setText("距激活达标金额：");
                                    textView2 = (TextView) _$_findCachedViewById(R.id.tvActivateAmount);
                                    textView2.setText(merchantActivityDetailsInfoJzs.getTradeAmount());
                                    break;
                                case "1":
                                    textView2 = (TextView) _$_findCachedViewById(R.id.tvActivatedState);
                                    textView2.setText("已激活");
                                    textView2 = (TextView) _$_findCachedViewById(R.id.tvActivateAmountLabel);
                                    textView2.setText("激活返现金额：");
                                    textView2 = (TextView) _$_findCachedViewById(R.id.tvActivateAmount);
                                    textView2.setText(merchantActivityDetailsInfoJzs.getTradeAmount());
                                    break;
                                case "2":
                                    TextView textView3 = (TextView) _$_findCachedViewById(R.id.tvActivatedState);
                                    textView3.setText("已过期");
                                    RelativeLayout relativeLayout3 = (RelativeLayout) _$_findCachedViewById(R.id.rlActivateAmount);
                                    ViewUtils.hide(relativeLayout3);
                                    break;
                                // Unknown statuses leave the section showing with only its end
                                // time updated.
                                default:
                                    break;
                            }
                        }
                        break;
                    }
                    // Stage "2" fills the first-standard section with the same status rules as
                    // stage "1".
                    case "2": {
                        LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(R.id.llFirstStandard);
                        ViewUtils.show(linearLayout2);
                        TextView textView4 = (TextView) _$_findCachedViewById(R.id.tvFirstStandardTime);
                        textView4.setText("达标截止时间：" + merchantActivityDetailsInfoJzs.getTargetEndTime());
                        targetStatus = merchantActivityDetailsInfoJzs.getTargetStatus();
                        if (targetStatus != null) {
                            switch (targetStatus) {
                                case "0":
                                    textView4 = (TextView) _$_findCachedViewById(R.id.tvFirstStandardState);
                                    textView4.setText("未达标");
                                    textView4 = (TextView) _$_findCachedViewById(R.id.tvFirstStandardAmountLabel);
                                    textView4.setText("距达标金额：");
                                    textView4 = (TextView) _$_findCachedViewById(R.id.tvFirstStandardAmount);
                                    textView4.setText(merchantActivityDetailsInfoJzs.getTradeAmount());
                                    break;
                                case "1":
                                    TextView textView5 = (TextView) _$_findCachedViewById(R.id.tvFirstStandardState);
                                    textView5.setText("已达标");
                                    TextView textView6 = (TextView) _$_findCachedViewById(R.id.tvFirstStandardAmountLabel);
                                    textView6.setText("达标返现金额：");
                                    TextView textView7 = (TextView) _$_findCachedViewById(R.id.tvFirstStandardAmount);
                                    textView7.setText(merchantActivityDetailsInfoJzs.getTradeAmount());
                                    break;
                                case "2":
                                    TextView textView8 = (TextView) _$_findCachedViewById(R.id.tvFirstStandardState);
                                    textView8.setText("已过期");
                                    RelativeLayout relativeLayout4 = (RelativeLayout) _$_findCachedViewById(R.id.rlFirstStandardAmount);
                                    // Hiding the amount row is one-way here: a later record for
                                    // the same stage with another status updates the texts but
                                    // does not show the row again.
                                    ViewUtils.hide(relativeLayout4);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    }
                    // Stage "3" fills the section whose ids say Second, using the same rules.
                    case "3": {
                        LinearLayout linearLayout3 = (LinearLayout) _$_findCachedViewById(R.id.llSecondStandard);
                        ViewUtils.show(linearLayout3);
                        TextView textView9 = (TextView) _$_findCachedViewById(R.id.tvSecondStandardTime);
                        textView9.setText("达标截止时间：" + merchantActivityDetailsInfoJzs.getTargetEndTime());
                        targetStatus = merchantActivityDetailsInfoJzs.getTargetStatus();
                        if (targetStatus != null) {
                            switch (targetStatus) {
                                case "0":
                                    textView9 = (TextView) _$_findCachedViewById(R.id.tvSecondStandardState);
                                    textView9.setText("未达标");
                                    textView9 = (TextView) _$_findCachedViewById(R.id.tvSecondStandardAmountLabel);
                                    textView9.setText("距达标金额：");
                                    textView9 = (TextView) _$_findCachedViewById(R.id.tvSecondStandardAmount);
                                    textView9.setText(merchantActivityDetailsInfoJzs.getTradeAmount());
                                    break;
                                case "1":
                                    TextView textView10 = (TextView) _$_findCachedViewById(R.id.tvSecondStandardState);
                                    textView10.setText("已达标");
                                    TextView textView11 = (TextView) _$_findCachedViewById(R.id.tvSecondStandardAmountLabel);
                                    textView11.setText("达标返现金额：");
                                    TextView textView12 = (TextView) _$_findCachedViewById(R.id.tvSecondStandardAmount);
                                    textView12.setText(merchantActivityDetailsInfoJzs.getTradeAmount());
                                    break;
                                case "2":
                                    TextView textView13 = (TextView) _$_findCachedViewById(R.id.tvSecondStandardState);
                                    textView13.setText("已过期");
                                    RelativeLayout relativeLayout5 = (RelativeLayout) _$_findCachedViewById(R.id.rlSecondStandardAmount);
                                    ViewUtils.hide(relativeLayout5);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    }
                    // Stage "4" fills the section whose ids say Fourth; there is no branch for any
                    // other stage value.
                    case "4": {
                        LinearLayout linearLayout4 = (LinearLayout) _$_findCachedViewById(R.id.llFourthStandard);
                        ViewUtils.show(linearLayout4);
                        TextView textView14 = (TextView) _$_findCachedViewById(R.id.tvFourthStandardTime);
                        textView14.setText("达标截止时间：" + merchantActivityDetailsInfoJzs.getTargetEndTime());
                        targetStatus = merchantActivityDetailsInfoJzs.getTargetStatus();
                        if (targetStatus != null) {
                            switch (targetStatus) {
                                case "0":
                                    textView14 = (TextView) _$_findCachedViewById(R.id.tvFourthStandardState);
                                    textView14.setText("未达标");
                                    textView14 = (TextView) _$_findCachedViewById(R.id.tvFourthStandardAmountLabel);
                                    textView14.setText("距达标金额：");
                                    textView14 = (TextView) _$_findCachedViewById(R.id.tvFourthStandardAmount);
                                    textView14.setText(merchantActivityDetailsInfoJzs.getTradeAmount());
                                    break;
                                case "1":
                                    TextView textView15 = (TextView) _$_findCachedViewById(R.id.tvFourthStandardState);
                                    textView15.setText("已达标");
                                    TextView textView16 = (TextView) _$_findCachedViewById(R.id.tvFourthStandardAmountLabel);
                                    textView16.setText("达标返现金额：");
                                    TextView textView17 = (TextView) _$_findCachedViewById(R.id.tvFourthStandardAmount);
                                    textView17.setText(merchantActivityDetailsInfoJzs.getTradeAmount());
                                    break;
                                case "2":
                                    TextView textView18 = (TextView) _$_findCachedViewById(R.id.tvFourthStandardState);
                                    textView18.setText("已过期");
                                    RelativeLayout relativeLayout6 = (RelativeLayout) _$_findCachedViewById(R.id.rlFourthStandardAmount);
                                    ViewUtils.hide(relativeLayout6);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    }
                    // Stages outside "1" to "4" are ignored and the loop continues with the next
                    // record.
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Returns the lazily created model as a MerchantService; the first call builds a
     * MerchantApiImpl tied to this activity's lifecycle, and later calls return that same
     * instance.
     */
    private final MerchantService getModel() {
        Lazy lazy = this.modelLazy;
        KProperty kProperty = $$delegatedProperties[0];
        return (MerchantService) lazy.getValue();
    }

    /**
     * Looks a view up once and keeps it in the map, so repeated calls for the same id skip
     * findViewById.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A null stored value counts as a miss, so an id missing from the layout is searched for
        // again on every call and still returns null.
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
