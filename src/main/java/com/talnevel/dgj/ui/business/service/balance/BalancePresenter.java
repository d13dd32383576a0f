/*
 * Loads pages of balance records for the balance list and routes the outcome to BalanceView.
 * queryBalance forwards the filters, page and size to the lazily created account model together
 * with a callback object. When that object is invoked with a CallbackAdapter, it installs a
 * do-nothing start listener, a success listener that hands the response and page to
 * showBalanceList, and an error listener that toasts the error and calls onRequestFinished with
 * the same page.
 */
package com.talnevel.dgj.ui.business.service.balance;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.BalanceResponse;
import com.talnevel.dgj.service.api.UserService;
import com.talnevel.dgj.ui.business.service.balance.BalanceContract.BalanceView;

import java.util.List;

/**
 * @description 余额明细presenter
 */
public final class BalancePresenter extends BasePresenter<BalanceView, BalanceActivity> {

    /**
     * Holds the lazily created model: AccountModelFactory runs only on the first getAccountModel
     * call, and the result is reused afterwards.
     */
    private final Lazy accountModel$delegate;

    /**
     * Property descriptor for the lazily delegated accountModel, read by getAccountModel as entry
     * 0.
     */
    static final KProperty[] delegates = {
            Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(BalancePresenter.class),
                    "accountModel", "getAccountModel()Lcom/talnevel/dgj/service/model/IAccountModel;"))
    };

    public BalancePresenter(BalanceView view, BalanceActivity activity) {
        super(view, activity);
        accountModel$delegate = LazyKt.lazy(new AccountModelFactory(activity));
    }

    public void queryBalance(String orgId, String direction, String startTime, String endTime,
                             final int page, int size) {
        // The nested classes capture page, so each response or failure is reported against the
        // page number of the request that produced it, even if several pages are in flight.
        final class QueryCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                configure((CallbackAdapter) o);
                return Unit.INSTANCE;
            }

            final class SuccessBlock extends
                    Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    onSuccess((CommonResponse) o);
                    return Unit.INSTANCE;
                }

                public final void onSuccess(CommonResponse response) {
                    // Throws if the response is null, so the view is never handed a null list.
                    Intrinsics.checkParameterIsNotNull(response, "it");
                    // A null view drops the result silently.
                    BalanceView view = getView();
                    if (view != null) {
                        view.showBalanceList(response, page);
                    }
                }

                SuccessBlock() {
                    super(1);
                }
            }

            final class FailureBlock extends Lambda
                    implements Function1 {
                @Override
                public Object invoke(Object o) {
                    onFailure((ApiException) o);
                    return Unit.INSTANCE;
                }

                public final void onFailure(ApiException it) {
                    BalanceView toastView = getView();
                    if (toastView != null) {
                        // Even with a null exception, the view is still told after the toast that
                        // the page finished.
                        String message = it != null ? it.toString() : null;
                        toastView.showToast(message);
                    }

                    BalanceView requestView = getView();
                    if (requestView != null) {
                        requestView.onRequestFinished(page);
                    }

                }

                FailureBlock() {
                    super(1);
                }
            }

            public final void configure(CallbackAdapter<CommonResponse<List<BalanceResponse>>> adapter) {
                Intrinsics.checkParameterIsNotNull(adapter, "$receiver");
                // The start listener is the shared EmptyCallback singleton, so nothing happens
                // when the request subscribes.
                adapter.setStartListener(EmptyCallback.INSTANCE);
                adapter.setSuccessListener(new SuccessBlock());
                adapter.setErrorListener(new FailureBlock());
            }

            QueryCallback() {
                super(1);
            }
        }
        getAccountModel().queryBalance(orgId, direction, startTime, endTime, page, size,
                new QueryCallback());
    }

    private UserService getAccountModel() {
        Lazy accountModelDelegate = this.accountModel$delegate;
        KProperty property = delegates[0];
        return (UserService) accountModelDelegate.getValue();
    }
}
