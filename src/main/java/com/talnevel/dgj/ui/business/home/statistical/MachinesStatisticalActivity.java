/*
 * Shows the signed-in organisation's terminal counts and opens the terminal management screens. On
 * setup it reads the org id from the session cache and asks a lazily built TerminalService for
 * statistics, registering start, success and error listeners that show and dismiss a loading
 * dialog and fill in direct, partner and combined counts. Clicks on the rows and buttons open
 * other activities. The transfer and recall flows are started for result with request code 200,
 * and a successful return reloads the counts without the dialog. Each view is looked up once and
 * then kept in a per-activity map.
 */
package com.talnevel.dgj.ui.business.home.statistical;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.TerminalStatisticalRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.DirectTerminalInfo;
import com.talnevel.dgj.entity.response.PartnerTerminalInfo;
import com.talnevel.dgj.entity.response.TerminalStatisticalResponse;
import com.talnevel.dgj.service.api.TerminalService;
import com.talnevel.dgj.service.api.TerminalServiceImpl;
import com.talnevel.dgj.service.support.SessionCache;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.business.money.terminal.deposit.ModifyTerminalDepositActivity;
import com.talnevel.dgj.ui.business.money.terminal.rate.ModifyTerminalRateActivity;
import com.talnevel.dgj.ui.business.money.terminal.transfer.TransferTerminalActivity;
import com.talnevel.dgj.util.ext.ViewUtils;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

/**
 * Screen for terminal statistics that also acts as the single click listener for all of its action
 * views, so every clickable view it wires is dispatched through onClick.
 */
public final class MachinesStatisticalActivity extends UenBaseActivity implements View.OnClickListener {

    /**
     * Holder for the terminal service. It is built on first access through getTerminalModel, not
     * when the activity is constructed.
     */
    private final Lazy terminalModelLazy;
    /**
     * Map from view id to found view, backing findViewCached. It stays null until the first
     * lookup.
     */
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tint setting is applied before the base class's onCreate runs, and light mode is set
        // only after it returns, so moving either call changes when the base sees it.
        setStatusBarTintEnabled(false);
        super.onCreate(savedInstanceState);
        setStatusBarLightMode(false);
    }

    /**
     * Clears the title text, starts the first statistics load and hides the deposit button.
     */
    @Override
    public void initViews() {
        TextView tvCenter = (TextView) this.findViewCached(R.id.tvCenter);
        Intrinsics.checkExpressionValueIsNotNull(tvCenter, "tvCenter");
        tvCenter.setText((CharSequence) "");
        // Passes true so this first load shows a loading dialog. Reloads after a returning
        // activity pass false.
        this.loadTerminalStatistics(true);
        TextView tvModifyMachinesDeposit = (TextView) this.findViewCached(R.id.tvModifyMachinesDeposit);
        Intrinsics.checkExpressionValueIsNotNull(tvModifyMachinesDeposit, "tvModifyMachinesDeposit");
        ViewUtils.hide((View) tvModifyMachinesDeposit);
    }

    /**
     * Registers this activity as the click listener for the two summary rows and the five action
     * buttons. The hidden deposit button is wired as well.
     */
    @Override
    public void initData() {
        ((RelativeLayout) this.findViewCached(R.id.rlDirectTerminal)).setOnClickListener((View.OnClickListener) this);
        ((RelativeLayout) this.findViewCached(R.id.rlPartnerTerminal)).setOnClickListener((View.OnClickListener) this);
        ((TextView) this.findViewCached(R.id.tvTerminalTransfer)).setOnClickListener((View.OnClickListener) this);
        ((TextView) this.findViewCached(R.id.tvTerminalQuery)).setOnClickListener((View.OnClickListener) this);
        ((TextView) this.findViewCached(R.id.tvTerminalRateEdit)).setOnClickListener((View.OnClickListener) this);
        ((TextView) this.findViewCached(R.id.tvTerminalCallBack)).setOnClickListener((View.OnClickListener) this);
        ((TextView) this.findViewCached(R.id.tvModifyMachinesDeposit)).setOnClickListener((View.OnClickListener) this);
    }

    /**
     * Requests statistics for the session's org id. If no user info or org id is cached, it
     * returns without a request, a dialog or a message. The showLoading flag is captured by all
     * three listeners, so a dialog is dismissed only in loads that showed one.
     */
    private final void loadTerminalStatistics(final boolean showLoading) {
        UserInfo userInfo;
        CommonResponse<UserInfo> userInfoCommonResponse = SessionCache.INSTANCE.getUserInfo();
        if (userInfoCommonResponse != null) {
            userInfo = (UserInfo) userInfoCommonResponse.getResult();
        } else {
            userInfo = null;
        }
        if (userInfo != null) {
            String orgId = userInfo.getOrgId();
            if (orgId != null) {
                final TerminalStatisticalRequest terminalStatisticalRequest = new TerminalStatisticalRequest(orgId);
                // Configures the CallbackAdapter given by the service. Each listener is a
                // one-argument function that delegates to a typed method and returns Unit.
                final class RequestCallback extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object arg) {
                        bind((CallbackAdapter) arg);
                        return Unit.INSTANCE;
                    }

                    public final void bind(CallbackAdapter<CommonResponse<TerminalStatisticalResponse>> receiver) {
                        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                        final class StartListener extends Lambda implements Function1 {
                            @Override
                            public Object invoke(Object arg) {
                                onStart((Disposable) arg);
                                return Unit.INSTANCE;
                            }

                            public final void onStart(Disposable disposable) {
                                // Shows the dialog when the request starts, but only for loads
                                // that asked for it.
                                if (showLoading) {
                                    UenBaseActivity.showLoadingDialog$default(MachinesStatisticalActivity.this, null, 1, null);
                                }
                            }

                            StartListener() {
                                super(1);
                            }
                        }
                        // All three listeners are set on the same adapter before
                        // getTerminalStatistical is called with it.
                        receiver.setStartListener(new StartListener());
                        final class SuccessListener extends Lambda implements Function1 {
                            @Override
                            public Object invoke(Object arg) {
                                handleResponse((CommonResponse) arg);
                                return Unit.INSTANCE;
                            }

                            public final void handleResponse(CommonResponse<TerminalStatisticalResponse> resp) {
                                TerminalStatisticalResponse terminalStatisticalResponse;
                                Intrinsics.checkParameterIsNotNull(resp, "resp");
                                // Dismisses the dialog before anything else, so it closes even
                                // when the result below is null.
                                if (showLoading) {
                                    MachinesStatisticalActivity.this.dismissLoadingDialog();
                                }
                                terminalStatisticalResponse = (TerminalStatisticalResponse) resp.getResult();
                                // A response without a result leaves the previously shown counts
                                // in place.
                                if (terminalStatisticalResponse != null) {
                                    MachinesStatisticalActivity.showStatisticsFor(MachinesStatisticalActivity.this, terminalStatisticalResponse);
                                }
                            }

                            SuccessListener() {
                                super(1);
                            }
                        }
                        receiver.setSuccessListener(new SuccessListener());
                        final class ErrorListener extends Lambda implements Function1 {
                            @Override
                            public Object invoke(Object arg) {
                                onError((ApiException) arg);
                                return Unit.INSTANCE;
                            }

                            public final void onError(ApiException exception) {
                                if (showLoading) {
                                    MachinesStatisticalActivity.this.dismissLoadingDialog();
                                }
                                // A null exception only closes the dialog. Otherwise the
                                // exception's toString text is shown in a short toast.
                                if (exception != null) {
                                    MachinesStatisticalActivity activity = MachinesStatisticalActivity.this;
                                    String it = exception.toString();
                                    Toast toast = Toast.makeText(activity, it, Toast.LENGTH_SHORT);
                                    toast.show();
                                    Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
                                }
                            }

                            ErrorListener() {
                                super(1);
                            }
                        }
                        receiver.setErrorListener(new ErrorListener());
                    }

                    RequestCallback() {
                        super(1);
                    }
                }
                // The first call here also triggers creation of the lazily held service.
                getTerminalModel().getTerminalStatistical(terminalStatisticalRequest, new RequestCallback());
            }
        }
    }

    /**
     * Static entry point that lets the nested success listener reach the private showStatistics.
     */
    public static final void showStatisticsFor(MachinesStatisticalActivity activity, TerminalStatisticalResponse response) {
        activity.showStatistics(response);
    }

    /**
     * Writes the direct, partner and combined counts. Both the direct and the partner info objects
     * are dereferenced, so a null one throws a NullPointerException.
     */
    private final void showStatistics(TerminalStatisticalResponse response) {
        DirectTerminalInfo directDeviceInfo = response.getDirectDeviceInfo();
        TextView tvDirectTerminalTotal = (TextView) this.findViewCached(R.id.tvDirectTerminalTotal);
        Intrinsics.checkExpressionValueIsNotNull(tvDirectTerminalTotal, "tvDirectTerminalTotal");
        // Only the direct total carries a text prefix. The other fields show the bare number,
        // built by concatenating it with an empty string.
        tvDirectTerminalTotal.setText((CharSequence) ("我的机具总数:  " + directDeviceInfo.getDeviceCnt()));
        TextView tvDirectTerminalBind = (TextView) this.findViewCached(R.id.tvDirectTerminalBind);
        Intrinsics.checkExpressionValueIsNotNull(tvDirectTerminalBind, "tvDirectTerminalBind");
        tvDirectTerminalBind.setText((CharSequence) ("" + directDeviceInfo.getBindCnt()));
        TextView tvDirectTerminalNotBind = (TextView) this.findViewCached(R.id.tvDirectTerminalNotBind);
        Intrinsics.checkExpressionValueIsNotNull(tvDirectTerminalNotBind, "tvDirectTerminalNotBind");
        tvDirectTerminalNotBind.setText((CharSequence) ("" + directDeviceInfo.getUnBindCnt()));
        PartnerTerminalInfo partnerDeviceInfo = response.getPartnerDeviceInfo();
        TextView tvPartnerTerminalTotal = (TextView) this.findViewCached(R.id.tvPartnerTerminalTotal);
        Intrinsics.checkExpressionValueIsNotNull(tvPartnerTerminalTotal, "tvPartnerTerminalTotal");
        tvPartnerTerminalTotal.setText((CharSequence) ("" + partnerDeviceInfo.getDeviceCnt()));
        TextView tvPartnerTerminalBind = (TextView) this.findViewCached(R.id.tvPartnerTerminalBind);
        Intrinsics.checkExpressionValueIsNotNull(tvPartnerTerminalBind, "tvPartnerTerminalBind");
        tvPartnerTerminalBind.setText((CharSequence) ("" + partnerDeviceInfo.getBindCnt()));
        TextView tvPartnerTerminalNotBind = (TextView) this.findViewCached(R.id.tvPartnerTerminalNotBind);
        Intrinsics.checkExpressionValueIsNotNull(tvPartnerTerminalNotBind, "tvPartnerTerminalNotBind");
        tvPartnerTerminalNotBind.setText((CharSequence) ("" + partnerDeviceInfo.getUnBindCnt()));
        TextView tvTerminalTotal = (TextView) this.findViewCached(R.id.tvTerminalTotal);
        Intrinsics.checkExpressionValueIsNotNull(tvTerminalTotal, "tvTerminalTotal");
        // Combined figures are sums of the direct and partner values. For example, 5 direct and 3
        // partner devices show a total of 8, and the bound and unbound totals are summed the same
        // way.
        tvTerminalTotal.setText((CharSequence) String.valueOf(response.getDirectDeviceInfo().getDeviceCnt() + response.getPartnerDeviceInfo().getDeviceCnt()));
        TextView tvTerminalTotalBind = (TextView) this.findViewCached(R.id.tvTerminalTotalBind);
        Intrinsics.checkExpressionValueIsNotNull(tvTerminalTotalBind, "tvTerminalTotalBind");
        tvTerminalTotalBind.setText((CharSequence) String.valueOf(response.getDirectDeviceInfo().getBindCnt() + response.getPartnerDeviceInfo().getBindCnt()));
        TextView tvTerminalTotalUnbind = (TextView) this.findViewCached(R.id.tvTerminalTotalUnbind);
        Intrinsics.checkExpressionValueIsNotNull(tvTerminalTotalUnbind, "tvTerminalTotalUnbind");
        tvTerminalTotalUnbind.setText((CharSequence) String.valueOf(response.getDirectDeviceInfo().getUnBindCnt() + response.getPartnerDeviceInfo().getUnBindCnt()));
    }

    /**
     * Compares the clicked view with each cached view in turn, and the first match decides which
     * screen opens. A view that matches none does nothing.
     */
    @Override
    public void onClick(View view) {
        if (Intrinsics.areEqual((Object) view, (Object) (RelativeLayout) this.findViewCached(R.id.rlDirectTerminal))) {
            AnkoInternals.internalStartActivity(this, MyMachinesActivity.class, new Pair[0]);
        } else if (Intrinsics.areEqual((Object) view, (Object) (RelativeLayout) this.findViewCached(R.id.rlPartnerTerminal))) {
            AnkoInternals.internalStartActivity(this, PartnerMachinesActivity.class, new Pair[0]);
        } else if (Intrinsics.areEqual((Object) view, (Object) (TextView) this.findViewCached(R.id.tvTerminalTransfer))) {
            // Request code 200 is what onActivityResult checks before it reloads the counts.
            AnkoInternals.internalStartActivityForResult(this, TransferTerminalActivity.class, 200, new Pair[0]);
        } else if (Intrinsics.areEqual((Object) view, (Object) (TextView) this.findViewCached(R.id.tvTerminalQuery))) {
            // Opens the details screen with the extra "type" set to 0.
            AnkoInternals.internalStartActivity(this, MachinesDetailsActivity.class, new Pair[]{TuplesKt.to("type", 0)});
        } else if (Intrinsics.areEqual((Object) view, (Object) (TextView) this.findViewCached(R.id.tvTerminalRateEdit))) {
            AnkoInternals.internalStartActivity(this, ModifyTerminalRateActivity.class, new Pair[0]);
        } else if (Intrinsics.areEqual((Object) view, (Object) (TextView) this.findViewCached(R.id.tvTerminalCallBack))) {
            // Opens the same transfer screen as the transfer button, with the same request code
            // but an extra "transfer_type" of -1, so either flow triggers a reload on success.
            AnkoInternals.internalStartActivityForResult(this, TransferTerminalActivity.class, 200, new Pair[]{TuplesKt.to("transfer_type", -1)});
        } else if (Intrinsics.areEqual((Object) view, (Object) (TextView) this.findViewCached(R.id.tvModifyMachinesDeposit))) {
            UserInfo userInfo;
            CommonResponse<UserInfo> userInfoCommonResponse = SessionCache.INSTANCE.getUserInfo();
            if (userInfoCommonResponse != null) {
                userInfo = (UserInfo) userInfoCommonResponse.getResult();
            } else {
                userInfo = null;
            }
            // Opens the deposit screen only when the session has an org id, which is passed as
            // "org_id". Otherwise the click is ignored.
            if (userInfo != null) {
                String orgId = userInfo.getOrgId();
                if (orgId != null) {
                    AnkoInternals.internalStartActivity(this, ModifyTerminalDepositActivity.class, new Pair[]{TuplesKt.to("org_id", orgId)});
                }
            }
        }
    }

    /**
     * Reloads the statistics quietly after either transfer flow returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Cancelled or failed returns, and any other request codes, do
        // not reload.
        if (requestCode == 200 && resultCode == -1) {
            this.loadTerminalStatistics(false);
        }
    }

    /**
     * Returns the service from the lazy holder. The first call constructs it and later calls reuse
     * the same instance.
     */
    private final TerminalService getTerminalModel() {
        Lazy lazy = this.terminalModelLazy;
        KProperty property = propertyRefs[0];
        return (TerminalService) lazy.getValue();
    }

    /**
     * Creates the map on first use and then looks the id up in it before calling findViewById. A
     * lookup that finds no view stores null, so the next call for that id searches again.
     */
    @Override
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_machines_statistical;
    }

    /**
     * This screen reads no intent extras.
     */
    @Override
    public void readIntentExtras() {
    }

    /**
     * Sets up the lazy service holder. Its factory builds a TerminalServiceImpl bound to this
     * activity only when the service is first needed.
     */
    public MachinesStatisticalActivity() {
        final class TerminalModelFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return createService();
            }

            public final TerminalServiceImpl createService() {
                return new TerminalServiceImpl(MachinesStatisticalActivity.this);
            }

            TerminalModelFactory() {
                super(0);
            }
        }

        // LazyKt.lazy with a single initializer is synchronized, so the factory runs at most once
        // even if accessed from several threads.
        terminalModelLazy = LazyKt.lazy(new TerminalModelFactory());
    }

    /**
     * Companion with no members of its own. Only the private and marker constructors exist.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Property metadata for terminalModel, read at index 0 by getTerminalModel.
     */
    static final KProperty[] propertyRefs = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MachinesStatisticalActivity.class), "terminalModel", "getTerminalModel()Lcom/talnevel/dgj/service/model/ITerminalModel;"))};

    public static final MachinesStatisticalActivity.Companion Companion = new MachinesStatisticalActivity.Companion(null);

}
