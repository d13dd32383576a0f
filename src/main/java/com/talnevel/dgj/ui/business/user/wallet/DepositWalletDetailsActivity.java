/*
 * Shows the deposit wallet screen. readIntentExtras takes the tab key and balance text from the
 * launching Intent and the user from SessionCache. initViews fills the title and balance labels
 * and starts a bank-card request, and initData wires three tappable views to other screens. The
 * cards land in bankCardList through the lazily built WalletService, and that list decides whether
 * the withdraw button opens the withdraw screen or shows a bind-card toast. The loading flag lets
 * onResume start a new card request only while none is pending, and every view lookup goes through
 * findViewCached.
 */
package com.talnevel.dgj.ui.business.user.wallet;

import android.content.Context;
import android.content.Intent;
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
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.R;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.BankCardListResponse;
import com.talnevel.dgj.service.api.WalletService;
import com.talnevel.dgj.service.api.WithdrawalBankServiceImpl;
import com.talnevel.dgj.service.support.SessionCache;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.business.service.balance.withdraw.DepositWithdrawActivity;
import com.talnevel.dgj.ui.business.user.wallet.deposit_manger.DepositAccountCardListActivity;
import com.talnevel.dgj.ui.business.wallet.daybook.DayBookActivity;
import com.talnevel.dgj.util.ext.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * 押金钱包详情
 */
public final class DepositWalletDetailsActivity extends UenBaseActivity {

    /**
     * Property reference for wModel; getWModel reads entry zero, but the service itself always
     * comes from wModelLazy.
     */
    static final /* synthetic */ KProperty[] propertyDelegates = new KProperty[] { (KProperty) Reflection.property1((PropertyReference1Impl)(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DepositWalletDetailsActivity.class), "wModel", "getWModel()Lcom/talnevel/dgj/service/model/IWithdrawalModel;"))) };
    public static final DepositWalletDetailsActivity.Companion Companion = new DepositWalletDetailsActivity.Companion((DefaultConstructorMarker)null);
    /**
     * Set only when both the cached session response and its result are non-null; while it stays
     * null, loadBankCards sends nothing.
     */
    private UserInfo userInfo;
    /**
     * Created empty in the constructor and never replaced, only cleared and refilled by the
     * success callback, so the field itself is non-null for the activity's whole life.
     */
    private ArrayList<BankCardListResponse> bankCardList;
    /**
     * True from the start of loadBankCards until its success or error callback runs; onResume
     * skips reloading while it is true.
     */
    private boolean loading;
    /**
     * Tab key from the Intent extra, passed on under the same extra name to the daybook and
     * deposit withdraw screens; may be null.
     */
    private String tabLayout;
    /**
     * Raw balance text from the Intent; it is shown as given and never parsed or formatted.
     */
    private String balance;
    /**
     * Builds the WithdrawalBankServiceImpl on the first getWModel call, with this activity as its
     * lifecycle provider, and returns that same instance afterwards.
     */
    private final Lazy wModelLazy;
    /**
     * Id-to-view map behind findViewCached, created on its first lookup.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit_wallet_details;
    }

    @Override
    public void readIntentExtras() {
        // Either extra may be absent, which leaves the field null; initViews treats a null balance
        // as zero.
        Intent intent = this.getIntent();
        this.tabLayout = intent.getStringExtra("tablayout");
        this.balance = intent.getStringExtra("balance");
        CommonResponse response = SessionCache.INSTANCE.getUserInfo();
        UserInfo result;
        if(response != null && (result = (UserInfo)response.getResult()) != null) {
            this.userInfo = result;
        }

    }

    @Override
    public void initViews() {
        TextView tvCenter = (TextView)this.findViewCached(R.id.tvCenter);
        Intrinsics.checkExpressionValueIsNotNull(tvCenter, "tvCenter");
        tvCenter.setText((CharSequence)"押金钱包");
        Button btnWalletWithdraw = (Button)this.findViewCached(R.id.btnWalletWithdraw);
        Intrinsics.checkExpressionValueIsNotNull(btnWalletWithdraw, "btnWalletWithdraw");
        // Makes the withdraw button, the available-balance label and the account-card entry
        // visible, whatever state the layout gives them.
        ViewUtils.show((View)btnWalletWithdraw);
        TextView tvCarryBalances = (TextView)this.findViewCached(R.id.tvCarryBalances);
        Intrinsics.checkExpressionValueIsNotNull(tvCarryBalances, "tvCarryBalances");
        ViewUtils.show((View)tvCarryBalances);
        TextView tvAccountCard = (TextView)this.findViewCached(R.id.tvAccountCard);
        Intrinsics.checkExpressionValueIsNotNull(tvAccountCard, "tvAccountCard");
        ViewUtils.show((View)tvAccountCard);
        // Needs userInfo from readIntentExtras; the cards reach bankCardList only when the success
        // callback runs, not when this call returns.
        this.loadBankCards();
        boolean blank;
        CharSequence balanceText;
        // blank ends true for a null, empty or whitespace-only balance. Example: "12.50" puts
        // 12.50 in tvBalance and inside the available-balance text, while "  " or a missing extra
        // shows 0.00 in both.
        if(this.balance != null) {
            balanceText = (CharSequence)this.balance;
            if(!StringsKt.isBlank(balanceText) && balanceText.length() != 0) {
                blank = false;
            } else {
                blank = true;
            }
        } else {
            blank = true;
        }

        if(!blank) {
            TextView tvBalance = (TextView)this.findViewCached(R.id.tvBalance);
            Intrinsics.checkExpressionValueIsNotNull(tvBalance, "tvBalance");
            tvBalance.setText((CharSequence)this.balance);
            TextView tvCarryBalances1 = (TextView)this.findViewCached(R.id.tvCarryBalances);
            Intrinsics.checkExpressionValueIsNotNull(tvCarryBalances1, "tvCarryBalances");
            tvCarryBalances1.setText((CharSequence)("可提余额：" + this.balance + "元"));
        } else {
            TextView tvBalance = (TextView)this.findViewCached(R.id.tvBalance);
            Intrinsics.checkExpressionValueIsNotNull(tvBalance, "tvBalance");
            tvBalance.setText((CharSequence)"0.00");
            TextView tvCarryBalances1 = (TextView)this.findViewCached(R.id.tvCarryBalances);
            Intrinsics.checkExpressionValueIsNotNull(tvCarryBalances1, "tvCarryBalances");
            tvCarryBalances1.setText((CharSequence)"可提余额：0.00元");
        }

    }

    @Override
    public void initData() {
        // Wallet bill entry: opens DayBookActivity with the tab key as its only extra, then logs
        // that key.
        TextView clickTarget = (TextView)this.findViewCached(R.id.tvWalletBill);
        OnClickListener listener = (OnClickListener)(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                AnkoInternals.internalStartActivity((Context)DepositWalletDetailsActivity.this, DayBookActivity.class, new Pair[]{TuplesKt.to("tablayout", DepositWalletDetailsActivity.access$getTabLayout$p(DepositWalletDetailsActivity.this))});
                com.base.log.LogUtils.log("DepositWalletDetailsActivity", DepositWalletDetailsActivity.access$getTabLayout$p(DepositWalletDetailsActivity.this));
            }
        });
        clickTarget.setOnClickListener(listener);
        // The same two locals are reused for each of the three views, and each view gets its own
        // listener instance.
        clickTarget = (Button)this.findViewCached(R.id.btnWalletWithdraw);
        listener = (OnClickListener)(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The list fills only after a card request succeeds, so a tap before the reply,
                // after an error, or with no bound cards shows the bind-card toast instead of
                // opening the withdraw screen.
                ArrayList cards = DepositWalletDetailsActivity.access$getBankCardList$p(DepositWalletDetailsActivity.this);
                if(cards != null && !cards.isEmpty()) {
                    AnkoInternals.internalStartActivity((Context)DepositWalletDetailsActivity.this, DepositWithdrawActivity.class, new Pair[]{TuplesKt.to("tablayout", DepositWalletDetailsActivity.access$getTabLayout$p(DepositWalletDetailsActivity.this))});
                } else {
                    Toast toast = Toast.makeText(DepositWalletDetailsActivity.this, "请先绑定入账卡", Toast.LENGTH_SHORT);
                    toast.show();
                    Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText…         show()\n        }");
                }

            }
        });
        clickTarget.setOnClickListener(listener);
        clickTarget = (TextView)this.findViewCached(R.id.tvAccountCard);
        listener = (OnClickListener)(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Opens the card list with no extras; coming back triggers onResume, which reloads
                // the cards so a newly bound one enables withdrawing.
                AnkoInternals.internalStartActivity((Context)DepositWalletDetailsActivity.this, DepositAccountCardListActivity.class, new Pair[0]);
            }
        });
        clickTarget.setOnClickListener(listener);
    }

    /**
     * Requests the org's bank cards and puts those that come back in bankCardList. Nothing is
     * sent when there is no user or org id.
     */
    private final void loadBankCards() {
        // Marks a request as pending before the user and org checks; the success and error
        // callbacks set it back to false.
        this.loading = true;
        UserInfo user = this.userInfo;
        if(user != null) {
            String orgId = user.getOrgId();
            if(orgId != null) {
                // Configures the CallbackAdapter that listBankCards hands over: the start listener
                // shows the loading dialog, and the success and error listeners both clear loading
                // and dismiss it.
                final class BankCardsCallback extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object adapter) {
                        configure((CallbackAdapter)adapter);
                        return Unit.INSTANCE;
                    }

                    public final void configure(CallbackAdapter<CommonResponse<List<BankCardListResponse>>> $receiver) {
                        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                        final class BankCardsStart extends Lambda implements Function1 {
                            @Override
                            public Object invoke(Object disposable) {
                                onStart((Disposable)disposable);
                                return Unit.INSTANCE;
                            }

                            public final void onStart(Disposable disposable) {
                                // Mask 1 makes showLoadingDialog use its default for the first
                                // argument instead of the null passed here.
                                UenBaseActivity.showLoadingDialog$default(DepositWalletDetailsActivity.this, null, 1, null);
                            }

                            BankCardsStart() {
                                super(1);
                            }
                        }
                        $receiver.setStartListener((Function1)(new BankCardsStart()));
                        final class BankCardsSuccess extends Lambda implements Function1 {
                            @Override
                            public Object invoke(Object response) {
                                onSuccess((CommonResponse)response);
                                return Unit.INSTANCE;
                            }

                            public final void onSuccess(CommonResponse<? extends List<BankCardListResponse>> it) {
                                Intrinsics.checkParameterIsNotNull(it, "it");
                                // Cleared before the list is touched so a later onResume may send
                                // a new request.
                                DepositWalletDetailsActivity.access$setLoading$p(DepositWalletDetailsActivity.this, false);
                                DepositWalletDetailsActivity.this.dismissLoadingDialog();
                                List<BankCardListResponse> result = it.getResult();
                                // The list is emptied first, so a null or empty result leaves it
                                // empty. Cards then replace what the list held.
                                DepositWalletDetailsActivity.access$getBankCardList$p(DepositWalletDetailsActivity.this).clear();
                                if(result != null && !result.isEmpty()) {
                                    DepositWalletDetailsActivity.access$getBankCardList$p(DepositWalletDetailsActivity.this).addAll((Collection)it.getResult());
                                }

                            }

                            BankCardsSuccess() {
                                super(1);
                            }
                        }
                        $receiver.setSuccessListener((Function1)(new BankCardsSuccess()));
                        final class BankCardsError extends Lambda implements Function1 {
                            @Override
                            public Object invoke(Object error) {
                                onError((ApiException)error);
                                return Unit.INSTANCE;
                            }

                            /**
                             * it may be null, in which case only the dialog is dismissed and no
                             * toast appears; the card list keeps whatever it held before.
                             */
                            public final void onError(ApiException it) {
                                DepositWalletDetailsActivity.access$setLoading$p(DepositWalletDetailsActivity.this, false);
                                DepositWalletDetailsActivity.this.dismissLoadingDialog();
                                if(it != null) {
                                    // The toast text is the exception's toString, shown briefly.
                                    Toast toast = Toast.makeText(DepositWalletDetailsActivity.this, it.toString(), Toast.LENGTH_SHORT);
                                    toast.show();
                                    Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText…         show()\n        }");
                                }
                            }

                            BankCardsError() {
                                super(1);
                            }
                        }
                        $receiver.setErrorListener((Function1)(new BankCardsError()));
                    }

                    BankCardsCallback() {
                        super(1);
                    }
                }
                // Sends the org id wrapped in CommonOrgIdReq; the first call here also builds the
                // service through wModelLazy.
                this.getWModel().listBankCards(new CommonOrgIdReq(orgId), (Function1)(new BankCardsCallback()));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume unless a request is still pending, so cards bound in the card
        // screens are seen on return.
        if(!this.loading) {
            this.loadBankCards();
        }

    }

    /**
     * Returns the single service instance held by wModelLazy, creating it on the first call.
     */
    private final WalletService getWModel() {
        Lazy lazy = this.wModelLazy;
        KProperty property = propertyDelegates[0];
        return (WalletService)lazy.getValue();
    }

    @Override
    public View findViewCached(int id) {
        // The map is built on the first lookup, not in the constructor.
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        // An id with no view stores null, so get keeps returning null and findViewById runs again
        // on every later lookup of that id.
        if((view = (View)this.viewCache.get(Integer.valueOf(id))) == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    /**
     * These static accessors let the listener and callback classes read tabLayout and bankCardList
     * and set loading, all of which are private.
     */
    public static final String access$getTabLayout$p(DepositWalletDetailsActivity $this) {
        return $this.tabLayout;
    }

    public static final void access$setLoading$p(DepositWalletDetailsActivity $this, boolean loading) {
        $this.loading = loading;
    }

    public static final ArrayList access$getBankCardList$p(DepositWalletDetailsActivity $this) {
        return $this.bankCardList;
    }

    /**
     * Sets up the lazy service and the empty card list before any lifecycle method runs, so
     * bankCardList is never null when a click or callback reads it.
     */
    public DepositWalletDetailsActivity() {
        final class BankCardsModelFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return this.create();
            }

            public final WithdrawalBankServiceImpl create() {
                return new WithdrawalBankServiceImpl((LifecycleProvider)DepositWalletDetailsActivity.this);
            }

            BankCardsModelFactory() {
                super(0);
            }
        }
        this.wModelLazy = LazyKt.lazy((Function0)(new BankCardsModelFactory()));
        this.bankCardList = new ArrayList<>();
    }

    /**
     * Companion with no members besides its constructors.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
