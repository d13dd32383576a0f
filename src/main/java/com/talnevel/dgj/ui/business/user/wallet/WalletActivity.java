/*
 * Shows the main wallet screen with the org's account amount and withdrawable balance, fetched
 * from WalletService for the org id found in SessionCache. initViews sends the first request with
 * a loading dialog, and a CommonEvent with code CODE_QUERY_ACCOUNT_INFO sends a quiet one without
 * it; both end in showWithdrawal, which fills the two labels and keeps the response in withdrawal.
 * The activity is its own click listener: initData registers it on four views and onClick tells
 * them apart by comparing the tapped view with the cached ones. The kept response is handed on to
 * the account card screen.
 */
package com.talnevel.dgj.ui.business.user.wallet;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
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
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.R;
import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.WithdrawalResponse;
import com.talnevel.dgj.service.api.WalletService;
import com.talnevel.dgj.service.api.WithdrawalBankServiceImpl;
import com.talnevel.dgj.service.support.SessionCache;
import com.talnevel.dgj.ui.account.card.MyAccountCardActivity;
import com.talnevel.dgj.ui.account.invoice.InvoiceRecordActivity;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.business.service.balance.withdraw.WithdrawActivity;
import com.talnevel.dgj.ui.business.wallet.daybook.DayBookActivity;
import com.talnevel.dgj.util.AmountFormatter;
import com.talnevel.dgj.util.ext.ViewUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * 钱包
 */
public final class WalletActivity extends UenBaseActivity implements OnClickListener {
    /**
     * Property reference for wModel; getWModel reads entry zero, but the service itself comes from
     * wModelLazy.
     */
    static final /* synthetic */ KProperty[] propertyDelegates = new KProperty[] { (KProperty)Reflection.property1((PropertyReference1Impl)(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WalletActivity.class), "wModel", "getWModel()Lcom/talnevel/dgj/service/model/IWithdrawalModel;"))) };
    /**
     * Last non-null response from the wallet request; null until the first success, and passed as
     * the account_info extra even while null.
     */
    private WithdrawalResponse withdrawal;
    /**
     * Builds one WithdrawalBankServiceImpl on first use, with this activity as its lifecycle
     * provider.
     */
    private final Lazy wModelLazy;
    /**
     * Id-to-view map behind findViewCached, created on its first lookup.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_wallet;
    }

    @Override
    public void readIntentExtras() {
        CommonResponse response;
        UserInfo userInfo;
        // Reads the session, not the Intent. Hides the invoice records entry only when the user
        // type equals 02 and the org type equals 01; any missing session data leaves the entry
        // visible.
        if((response = SessionCache.INSTANCE.getUserInfo()) != null && (userInfo = (UserInfo)response.getResult()) != null && (Intrinsics.areEqual(userInfo.getUserType(), "02")) && (Intrinsics.areEqual(userInfo.getOrgType(), "01"))) {
            TextView tvInvoiceRecords = (TextView)this.findViewCached(R.id.tvInvoiceRecords);
            Intrinsics.checkExpressionValueIsNotNull(tvInvoiceRecords, "tvInvoiceRecords");
            ViewUtils.hide((View)tvInvoiceRecords);
        }

    }

    @Override
    public void initViews() {
        TextView tvCenter = (TextView)this.findViewCached(R.id.tvCenter);
        Intrinsics.checkExpressionValueIsNotNull(tvCenter, "tvCenter");
        tvCenter.setText((CharSequence)"钱包");
        // true shows the loading dialog for this first load.
        this.loadWithdrawal(true);
    }

    @Override
    public void initData() {
        // All four views share this activity as listener, so onClick must tell them apart.
        TextView tvBill = (TextView)this.findViewCached(R.id.tvBill);
        tvBill.setOnClickListener((OnClickListener)this);
        TextView tvAccountCard = (TextView)this.findViewCached(R.id.tvAccountCard);
        tvAccountCard.setOnClickListener((OnClickListener)this);
        TextView tvInvoiceRecords = (TextView)this.findViewCached(R.id.tvInvoiceRecords);
        tvInvoiceRecords.setOnClickListener((OnClickListener)this);
        Button btnTakeCash = (Button)this.findViewCached(R.id.btnTakeCash);
        btnTakeCash.setOnClickListener((OnClickListener)this);
    }

    private final WalletService getWModel() {
        Lazy lazy = this.wModelLazy;
        KProperty property = propertyDelegates[0];
        return (WalletService)lazy.getValue();
    }

    /**
     * Sends nothing unless the session holds a user with an org id; the labels then keep whatever
     * the layout gives them.
     */
    private final void loadWithdrawal(final boolean showLoading) {
        CommonResponse response = SessionCache.INSTANCE.getUserInfo();
        if(response != null) {
            UserInfo userInfo = (UserInfo)response.getResult();
            if(userInfo != null) {
                String orgId = userInfo.getOrgId();
                if(orgId != null) {
                    // The start, success and error callbacks all capture showLoading, so the
                    // dialog is dismissed only by a call that showed it.
                    final class AccountInfoCallback extends Lambda implements Function1 {
                        @Override
                        public Object invoke(Object adapter) {
                            configure((CallbackAdapter)adapter);
                            return Unit.INSTANCE;
                        }

                        public final void configure(CallbackAdapter<CommonResponse<WithdrawalResponse>> $receiver) {
                            Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                            final class AccountInfoStart extends Lambda implements Function1 {
                                @Override
                                public Object invoke(Object disposable) {
                                    onStart((Disposable)disposable);
                                    return Unit.INSTANCE;
                                }

                                public final void onStart(Disposable disposable) {
                                    if(showLoading) {
                                        UenBaseActivity.showLoadingDialog$default(WalletActivity.this, null, 1, null);
                                    }

                                }

                                AccountInfoStart() {
                                    super(1);
                                }
                            }
                            $receiver.setStartListener((Function1)(new AccountInfoStart()));
                            final class AccountInfoSuccess extends Lambda implements Function1 {
                                @Override
                                public Object invoke(Object result) {
                                    onSuccess((CommonResponse)result);
                                    return Unit.INSTANCE;
                                }

                                public final void onSuccess(CommonResponse<WithdrawalResponse> it) {
                                    Intrinsics.checkParameterIsNotNull(it, "it");
                                    if(showLoading) {
                                        WalletActivity.this.dismissLoadingDialog();
                                    }

                                    // The result may be null; showWithdrawal ignores it and keeps
                                    // the earlier values.
                                    WalletActivity.access$updateWithdrawal(WalletActivity.this, it.getResult());
                                }

                                AccountInfoSuccess() {
                                    super(1);
                                }
                            }
                            $receiver.setSuccessListener((Function1)(new AccountInfoSuccess()));
                            final class AccountInfoError extends Lambda implements Function1 {
                                @Override
                                public Object invoke(Object error) {
                                    onError((ApiException)error);
                                    return Unit.INSTANCE;
                                }

                                /**
                                 * it may be null, in which case no toast appears; the shown
                                 * amounts and withdrawal stay as they were.
                                 */
                                public final void onError(ApiException it) {
                                    if(showLoading) {
                                        WalletActivity.this.dismissLoadingDialog();
                                    }

                                    if(it != null) {
                                        Toast toast = Toast.makeText(WalletActivity.this, it.toString(), Toast.LENGTH_SHORT);
                                        toast.show();
                                        Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText…         show()\n        }");
                                    }

                                }

                                AccountInfoError() {
                                    super(1);
                                }
                            }
                            $receiver.setErrorListener((Function1)(new AccountInfoError()));
                        }

                        AccountInfoCallback() {
                            super(1);
                        }
                    }
                    // Sends the org id in a CommonOrgIdReq; the first call here also builds the
                    // service through wModelLazy.
                    this.getWModel().withdrawByOrgId(new CommonOrgIdReq(orgId), (Function1)(new AccountInfoCallback()));
                }
            }
        }
    }

    /**
     * Ignores null so an empty reply clears neither the shown amounts nor the kept response.
     * accountAmount goes to tvBalance and balance to tvCarryBalance, each through AmountFormatter.
     */
    private final void showWithdrawal(WithdrawalResponse withdrawal) {
        if(withdrawal != null) {
            this.withdrawal = withdrawal;
            TextView tvBalance = (TextView)this.findViewCached(R.id.tvBalance);
            Intrinsics.checkExpressionValueIsNotNull(tvBalance, "tvBalance");
            tvBalance.setText((CharSequence)AmountFormatter.INSTANCE.formatAmount(withdrawal.getAccountAmount()));
            TextView tvCarryBalance = (TextView)this.findViewCached(R.id.tvCarryBalance);
            Intrinsics.checkExpressionValueIsNotNull(tvCarryBalance, "tvCarryBalance");
            tvCarryBalance.setText((CharSequence)AmountFormatter.INSTANCE.formatAmount(withdrawal.getBalance()));
        }

    }

    @Override
    public void onClick(View v) {
        // Checks the cached views in turn by equality, and a view matching none of them does
        // nothing. Only the account card screen gets an extra.
        if(Intrinsics.areEqual(v, (TextView)this.findViewCached(R.id.tvBill))) {
            AnkoInternals.internalStartActivity((Context)this, DayBookActivity.class, new Pair[0]);
        } else if(Intrinsics.areEqual(v, (TextView)this.findViewCached(R.id.tvAccountCard))) {
            AnkoInternals.internalStartActivity((Context)this, MyAccountCardActivity.class, new Pair[]{TuplesKt.to("account_info", this.withdrawal)});
        } else if(Intrinsics.areEqual(v, (TextView)this.findViewCached(R.id.tvInvoiceRecords))) {
            AnkoInternals.internalStartActivity((Context)this, InvoiceRecordActivity.class, new Pair[0]);
        } else if(Intrinsics.areEqual(v, (Button)this.findViewCached(R.id.btnTakeCash))) {
            AnkoInternals.internalStartActivity((Context)this, WithdrawActivity.class, new Pair[0]);
        }

    }

    /**
     * Runs on the main thread, so the reload and its label updates happen there; events with any
     * other code are ignored.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onMessageEvent(CommonEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        EventCode code = event.getCode();
        switch(code) {
            case CODE_QUERY_ACCOUNT_INFO:
                // Mask 1 selects the default false, so this reload shows no loading dialog.
                loadWithdrawal$default(this, false, 1, null);
                break;
            default:
                break;
        }
    }

    // Applies the default (no loading dialog) when bit 0 of the mask is set.
    static void loadWithdrawal$default(WalletActivity activity, boolean showLoading, int mask, Object marker) {
        // Example: (this, true, 1, null) still loads without a dialog, while (this, true, 0, null)
        // shows one.
        activity.loadWithdrawal((mask & 1) != 0 ? false : showLoading);
    }

    @Override
    public View findViewCached(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        if((view = (View)this.viewCache.get(Integer.valueOf(id))) == null) {
            // An id with no view stores null, so findViewById runs again on every later lookup of
            // that id.
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    /**
     * Static bridge that lets the success callback reach the private showWithdrawal.
     */
    public static final void access$updateWithdrawal(WalletActivity $this, WithdrawalResponse withdrawal) {
        $this.showWithdrawal(withdrawal);
    }

    /**
     * Only sets up the lazy service; the request and its dialog come later from initViews.
     */
    public WalletActivity() {
        final class WalletModelFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return this.create();
            }

            public final WithdrawalBankServiceImpl create() {
                return new WithdrawalBankServiceImpl((LifecycleProvider)WalletActivity.this);
            }

            WalletModelFactory() {
                super(0);
            }
        }
        this.wModelLazy = LazyKt.lazy((Function0)(new WalletModelFactory()));
    }
}
