/*
 * Drives a wallet screen for the organization held in the cached session. On first display it
 * reads the org id and fires two queries through a lazily built withdrawal service. One query is
 * keyed by org id and fills the total and carry balances. The other is a wallet request that fills
 * the wallet balance and keeps its formatted text. Each query takes a callback object that
 * installs start, success and error listeners on the CallbackAdapter it receives, and those
 * listeners toggle the loading dialog only when asked. Clicks open other screens with the tab type
 * and the last fetched data, the withdraw button after a bank check request, and a main-thread
 * CommonEvent reruns the balance load without a dialog.
 */
package com.talnevel.dgj.ui.business.user.wallet;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.R;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.entity.request.BankCheckUpdateStatusRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.request.WalletRequest;
import com.talnevel.dgj.entity.response.BankCheckUpdateStatusResponse;
import com.talnevel.dgj.entity.response.WithdrawalResponse;
import com.talnevel.dgj.service.api.WalletService;
import com.talnevel.dgj.service.api.WithdrawalBankServiceImpl;
import com.talnevel.dgj.service.support.SessionCache;
import com.talnevel.dgj.ui.account.card.MyAccountCardActivity;
import com.talnevel.dgj.ui.account.invoice.InvoiceRecordActivity;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.business.service.balance.cashcheck.CashCheckActivity;
import com.talnevel.dgj.ui.business.service.balance.withdraw.WithdrawActivity;
import com.talnevel.dgj.ui.business.wallet.daybook.DayBookActivity;
import com.talnevel.dgj.util.AmountFormatter;
import com.talnevel.dgj.util.ext.ViewUtils;

import java.util.HashMap;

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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.anko.internals.AnkoInternals;

public final class DepositWalletActivity extends UenBaseActivity implements View.OnClickListener {
    /**
     * One-entry property table for the lazy service delegate; getWalletService reads entry 0
     * before taking the lazy value.
     */
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DepositWalletActivity.class), "wModel", "getWModel()Lcom/talnevel/dgj/service/model/IWithdrawalModel;"))};
    public static final Companion Companion = new Companion(null);
    /**
     * Map from view id to view, filled by findViewCached and created on its first call.
     */
    private HashMap viewCache;
    /**
     * Last non-null org query result, set only by displayBalances; it stays null until that query
     * succeeds, and it is what the account card screen receives.
     */
    private WithdrawalResponse withdrawalResponse;
    // Withdrawal model, created on first use and bound to this activity's lifecycle
    private final Lazy serviceLazy = LazyKt.lazy(new ServiceFactory());
    /**
     * Sent as the tablayout extra to every screen opened here except the wallet details screen,
     * including the cash check and withdraw screens.
     */
    private String tabLayoutType = "01";
    /**
     * Sent as the tablayout extra only to DepositWalletDetailsActivity.
     */
    private String detailsTabType = "03";
    /**
     * Formatted wallet balance from the last successful wallet query, passed as the balance extra
     * to the details screen; it stays empty until that query succeeds.
     */
    private String balanceText = "";

    /**
     * Initializer for serviceLazy; it builds the service with this activity as its lifecycle
     * provider, and the lazy delegate runs it only on the first getWalletService call.
     */
    private final class ServiceFactory extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            return createService();
        }

        public final WithdrawalBankServiceImpl createService() {
            return new WithdrawalBankServiceImpl((LifecycleProvider) DepositWalletActivity.this);
        }

        ServiceFactory() {
            super(0);
        }
    }

    /**
     * Holder with no members; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void readIntentExtras() {
        CommonResponse<UserInfo> userInfoCommonResponse = SessionCache.INSTANCE.getUserInfo();
        if (userInfoCommonResponse != null) {
            UserInfo userInfo = (UserInfo) userInfoCommonResponse.getResult();
            if (userInfo != null && Intrinsics.areEqual(userInfo.getUserType(), "02") && Intrinsics.areEqual(userInfo.getOrgType(), "01")) {
                TextView tvInvoiceRecords = (TextView) findViewCached(R.id.tvInvoiceRecords);
                Intrinsics.checkExpressionValueIsNotNull(tvInvoiceRecords, "tvInvoiceRecords");
                ViewUtils.hide((View) tvInvoiceRecords);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit_wallet;
    }

    @Override
    public void initViews() {
        // Sets the title text, then starts the first balance load with the loading dialog enabled.
        TextView tvCenter = (TextView) findViewCached(R.id.tvCenter);
        Intrinsics.checkExpressionValueIsNotNull(tvCenter, "tvCenter");
        tvCenter.setText("钱包");
        loadBalances(true, null);
    }

    @Override
    public void initData() {
        ((TextView) findViewCached(R.id.tvBill)).setOnClickListener(this);
        ((TextView) findViewCached(R.id.tvAccountCard)).setOnClickListener(this);
        ((TextView) findViewCached(R.id.tvInvoiceRecords)).setOnClickListener(this);
        ((Button) findViewCached(R.id.btnTakeCash)).setOnClickListener(this);
        ((RelativeLayout) findViewCached(R.id.relYaWallet)).setOnClickListener(this);
    }

    /**
     * Main-thread event hook: only CODE_QUERY_ACCOUNT_INFO leads to a refresh, which runs with the
     * dialog off so the balances update quietly, and every other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(CommonEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        switch (event.getCode()) {
            case CODE_QUERY_ACCOUNT_INFO:
                loadBalances(false, null);
                return;
            default:
                return;
        }
    }

    /**
     * Takes the org id from the cached session and starts both balance queries with it; if the
     * session, its result or the org id is null, no request is sent.
     */
    private final void loadBalances(boolean isShowLoading, String tabType) {
        CommonResponse<UserInfo> userInfoCommonResponse = SessionCache.INSTANCE.getUserInfo();
        if (userInfoCommonResponse != null) {
            UserInfo userInfo = (UserInfo) userInfoCommonResponse.getResult();
            if (userInfo != null) {
                String orgId = userInfo.getOrgId();
                if (orgId != null) {
                    // Both requests go out back to back with the same flag, so when the flag is
                    // true each one shows and hides the loading dialog on its own.
                    queryOrgBalance(orgId, isShowLoading);
                    queryWalletBalance(orgId, isShowLoading);
                }
            }
        }
    }

    /**
     * Sends a WalletRequest built from the given id and "03"; the nested callback sets the start,
     * success and error listeners on the adapter the service passes in, and each listener reads
     * the captured isShowLoading.
     */
    private final void queryWalletBalance(String walletId, final boolean isShowLoading) {
        final class BalanceQueryCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object receiver) {
                configure((CallbackAdapter) receiver);
                return Unit.INSTANCE;
            }

            public final void configure(CallbackAdapter<CommonResponse<WithdrawalResponse>> request) {
                final class WalletStart extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object disposable) {
                        onStart((io.reactivex.disposables.Disposable) disposable);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Opens the dialog only for the initial load from initViews; event-driven
                     * refreshes pass false and skip it.
                     */
                    public final void onStart(io.reactivex.disposables.Disposable disposable) {
                        if (isShowLoading) {
                            UenBaseActivity.showLoadingDialog$default(DepositWalletActivity.this, null, 1, null);
                        }
                    }

                    WalletStart() {
                        super(1);
                    }
                }
                request.setStartListener(new WalletStart());

                final class WalletSuccess extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object response) {
                        onSuccess((CommonResponse) response);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Formats the result's balance, or null when the result is null, into
                     * balanceText, then formats it again for the wallet label behind a yuan sign,
                     * and a third time for a log entry.
                     */
                    public final void onSuccess(CommonResponse<WithdrawalResponse> it) {
                        if (isShowLoading) {
                            DepositWalletActivity.this.hideLoading();
                        }
                        WithdrawalResponse result = it.getResult();
                        balanceText = AmountFormatter.INSTANCE.formatAmount(result != null ? result.getBalance() : null);
                        TextView tvWalletBalance = (TextView) findViewCached(R.id.tvWalletBalance);
                        WithdrawalResponse result1 = it.getResult();
                        tvWalletBalance.setText("￥" + AmountFormatter.INSTANCE.formatAmount(result1 != null ? result1.getBalance() : null));
                        Object[] args = new Object[1];
                        WithdrawalResponse result2 = it.getResult();
                        args[0] = AmountFormatter.INSTANCE.formatAmount(result2 != null ? result2.getBalance() : null);
                        com.base.log.LogUtils.log("WalletActivity", args);
                    }

                    WalletSuccess() {
                        super(1);
                    }
                }
                request.setSuccessListener(new WalletSuccess());

                final class WalletError extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object error) {
                        onError((ApiException) error);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Closes the dialog if it was opened, then shows the exception's string in a
                     * short toast; a null error only closes the dialog.
                     */
                    public final void onError(ApiException error) {
                        if (isShowLoading) {
                            DepositWalletActivity.this.hideLoading();
                        }
                        if (error != null) {
                            Toast.makeText(DepositWalletActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    WalletError() {
                        super(1);
                    }
                }
                request.setErrorListener(new WalletError());
            }

            BalanceQueryCallback() {
                super(1);
            }
        }
        getWalletService().withdrawFromWallet(new WalletRequest(walletId, "03"), new BalanceQueryCallback());
    }

    /**
     * Queries the org account by id; on success the result goes to displayBalances, and errors end
     * in a toast the same way as in the wallet query.
     */
    private final void queryOrgBalance(String orgId, final boolean isShowLoading) {
        final class OrgBalanceCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object receiver) {
                configure((CallbackAdapter) receiver);
                return Unit.INSTANCE;
            }

            public final void configure(CallbackAdapter<CommonResponse<WithdrawalResponse>> request) {
                final class OrgStart extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object disposable) {
                        onStart((io.reactivex.disposables.Disposable) disposable);
                        return Unit.INSTANCE;
                    }

                    public final void onStart(io.reactivex.disposables.Disposable disposable) {
                        if (isShowLoading) {
                            UenBaseActivity.showLoadingDialog$default(DepositWalletActivity.this, null, 1, null);
                        }
                    }

                    OrgStart() {
                        super(1);
                    }
                }
                request.setStartListener(new OrgStart());

                final class OrgSuccess extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object response) {
                        onSuccess((CommonResponse) response);
                        return Unit.INSTANCE;
                    }

                    public final void onSuccess(CommonResponse<WithdrawalResponse> it) {
                        if (isShowLoading) {
                            DepositWalletActivity.this.hideLoading();
                        }
                        // A null result is passed through as is, and displayBalances then leaves
                        // the views untouched.
                        displayBalances(it.getResult());
                    }

                    OrgSuccess() {
                        super(1);
                    }
                }
                request.setSuccessListener(new OrgSuccess());

                final class OrgError extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object error) {
                        onError((ApiException) error);
                        return Unit.INSTANCE;
                    }

                    public final void onError(ApiException error) {
                        if (isShowLoading) {
                            DepositWalletActivity.this.hideLoading();
                        }
                        if (error != null) {
                            Toast.makeText(DepositWalletActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    OrgError() {
                        super(1);
                    }
                }
                request.setErrorListener(new OrgError());
            }

            OrgBalanceCallback() {
                super(1);
            }
        }
        getWalletService().withdrawByOrgId(new CommonOrgIdReq(orgId), new OrgBalanceCallback());
    }

    /**
     * Runs when the withdraw button is tapped. With a cached org id it requests the bank check
     * status and opens a screen chosen from the returned flag; without one, nothing happens.
     * Unlike the balance queries, it shows and hides the loading dialog every time.
     */
    public final void openCashWithdraw() {
        CommonResponse<UserInfo> userInfoCommonResponse = SessionCache.INSTANCE.getUserInfo();
        if (userInfoCommonResponse != null) {
            UserInfo userInfo = (UserInfo) userInfoCommonResponse.getResult();
            if (userInfo != null) {
                String orgId = userInfo.getOrgId();
                if (orgId != null) {
                    final class BankCheckCallback extends Lambda implements Function1 {
                        @Override
                        public Object invoke(Object receiver) {
                            configure((CallbackAdapter) receiver);
                            return Unit.INSTANCE;
                        }

                        public final void configure(CallbackAdapter<CommonResponse<BankCheckUpdateStatusResponse>> request) {
                            final class CheckStart extends Lambda implements Function1 {
                                @Override
                                public Object invoke(Object disposable) {
                                    onStart((io.reactivex.disposables.Disposable) disposable);
                                    return Unit.INSTANCE;
                                }

                                public final void onStart(io.reactivex.disposables.Disposable disposable) {
                                    // No flag guards this call, so the dialog opens for every bank
                                    // check.
                                    UenBaseActivity.showLoadingDialog$default(DepositWalletActivity.this, null, 1, null);
                                }

                                CheckStart() {
                                    super(1);
                                }
                            }
                            request.setStartListener(new CheckStart());

                            final class CheckSuccess extends Lambda implements Function1 {
                                @Override
                                public Object invoke(Object response) {
                                    onSuccess((CommonResponse) response);
                                    return Unit.INSTANCE;
                                }

                                public final void onSuccess(CommonResponse<BankCheckUpdateStatusResponse> it) {
                                    DepositWalletActivity.this.hideLoading();
                                    BankCheckUpdateStatusResponse result = it.getResult();
                                    // Check flag "00" opens the cash check screen, anything else the withdrawal screen
                                    if (Intrinsics.areEqual(result != null ? result.getCheckFlag() : null, "00")) {
                                        AnkoInternals.internalStartActivity(DepositWalletActivity.this, CashCheckActivity.class, new Pair[]{TuplesKt.to("tablayout", tabLayoutType)});
                                    } else {
                                        // Also reached when the result is null, because the null
                                        // flag never equals "00".
                                        AnkoInternals.internalStartActivity(DepositWalletActivity.this, WithdrawActivity.class, new Pair[]{TuplesKt.to("tablayout", tabLayoutType)});
                                    }
                                }

                                CheckSuccess() {
                                    super(1);
                                }
                            }
                            request.setSuccessListener(new CheckSuccess());

                            final class CheckError extends Lambda implements Function1 {
                                @Override
                                public Object invoke(Object error) {
                                    onError((ApiException) error);
                                    return Unit.INSTANCE;
                                }

                                public final void onError(ApiException error) {
                                    // The dialog is dismissed unconditionally, matching the
                                    // unconditional show in the start listener.
                                    DepositWalletActivity.this.hideLoading();
                                    if (error != null) {
                                        Toast.makeText(DepositWalletActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                CheckError() {
                                    super(1);
                                }
                            }
                            request.setErrorListener(new CheckError());
                        }

                        BankCheckCallback() {
                            super(1);
                        }
                    }
                    getWalletService().updateBankCheckStatus(new BankCheckUpdateStatusRequest(orgId), new BankCheckCallback());
                }
            }
        }
    }

    /**
     * Every balance and bank check listener closes the dialog through this method.
     */
    private void hideLoading() {
        dismissLoadingDialog();
    }

    @SuppressLint({"SetTextI18n"})
    private final void displayBalances(WithdrawalResponse response) {
        if (response != null) {
            this.withdrawalResponse = response;
            TextView tvBalance = (TextView) findViewCached(R.id.tvBalance);
            Intrinsics.checkExpressionValueIsNotNull(tvBalance, "tvBalance");
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("￥");
            AmountFormatter amountFormatter = AmountFormatter.INSTANCE;
            stringBuilder.append(amountFormatter.formatAmount(response.getAccountAmount()));
            tvBalance.setText(stringBuilder.toString());
            TextView tvCarryBalance = (TextView) findViewCached(R.id.tvCarryBalance);
            Intrinsics.checkExpressionValueIsNotNull(tvCarryBalance, "tvCarryBalance");
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("￥");
            AmountFormatter amountFormatter2 = AmountFormatter.INSTANCE;
            stringBuilder2.append(amountFormatter2.formatAmount(response.getBalance()));
            tvCarryBalance.setText(stringBuilder2.toString());
        }
    }

    @Override
    public void onClick(View v) {
        if (Intrinsics.areEqual(v, (TextView) findViewCached(R.id.tvBill))) {
            AnkoInternals.internalStartActivity(this, DayBookActivity.class, new Pair[]{TuplesKt.to("tablayout", this.tabLayoutType)});
        } else if (Intrinsics.areEqual(v, (TextView) findViewCached(R.id.tvAccountCard))) {
            // Passes the stored org response, which is null if no org query has succeeded yet.
            AnkoInternals.internalStartActivity(this, MyAccountCardActivity.class, new Pair[]{TuplesKt.to("account_info", this.withdrawalResponse), TuplesKt.to("tablayout", this.tabLayoutType)});
        } else if (Intrinsics.areEqual(v, (TextView) findViewCached(R.id.tvInvoiceRecords))) {
            AnkoInternals.internalStartActivity(this, InvoiceRecordActivity.class, new Pair[]{TuplesKt.to("tablayout", this.tabLayoutType)});
        } else if (Intrinsics.areEqual(v, (Button) findViewCached(R.id.btnTakeCash))) {
            openCashWithdraw();
        } else if (Intrinsics.areEqual(v, (RelativeLayout) findViewCached(R.id.relYaWallet))) {
            // Gets detailsTabType rather than tabLayoutType, plus the wallet balance text, which
            // is empty before the first successful wallet query.
            AnkoInternals.internalStartActivity(this, DepositWalletDetailsActivity.class, new Pair[]{TuplesKt.to("tablayout", this.detailsTabType), TuplesKt.to("balance", this.balanceText)});
        }
    }

    /**
     * Reads the lazy delegate: the first call runs ServiceFactory and later calls reuse the same
     * service instance.
     */
    private final WalletService getWalletService() {
        Lazy lazy = this.serviceLazy;
        KProperty property = delegatedProperties[0];
        return (WalletService) lazy.getValue();
    }

    @Override
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
