/*
 * Turns performance-detail requests for an account, an organisation or a shop into
 * PerformanceService calls, and routes the single reply type, an OrgPerformanceDetailResponse,
 * back to a PerformanceOrgDetailContract.View2. Each public method null-checks its request and
 * builds a one-argument function. It passes that function, with the request, to one service query.
 * The function is given a CallbackAdapter and sets its start, success and error listeners. Start
 * shows loading; success hides it and shows the result; error hides it, shows the exception text
 * as a toast and switches to the empty view. All five methods share one service, which is created
 * lazily from the activity.
 */
package com.talnevel.dgj.ui.performance;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.AccountPerformanceDetailRequest;
import com.talnevel.dgj.entity.request.OrgPerformanceDetailRequest;
import com.talnevel.dgj.entity.request.ShopPerformanceDetailRequest;
import com.talnevel.dgj.entity.response.OrgPerformanceDetailResponse;
import com.talnevel.dgj.service.api.PerformanceService;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import io.reactivex.disposables.Disposable;

/**
 * @description: 业绩详情Presenter
 */
public final class PerformanceDetailPresenter extends BasePresenter<PerformanceOrgDetailContract.View2, UenBaseActivity> {

    /**
     * Holds the lazily built PerformanceService and is read only through getPerformanceModel, so
     * no service exists before the first request.
     */
    private final Lazy performanceModel$delegate;
    /**
     * Kotlin reflection metadata for the delegated performanceModel property, built once per
     * class; the service itself comes only from the Lazy field.
     */
    static final KProperty[] modelProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PerformanceDetailPresenter.class), "performanceModel", "getPerformanceModel()Lcom/talnevel/dgj/service/model/PerformanceModel;"))};

    /**
     * The first call runs PerformanceModelProvider, which creates the service for the activity;
     * LazyKt.lazy caches that instance, so later calls return the same one.
     */
    private final PerformanceService getPerformanceModel() {
        Lazy lazy = this.performanceModel$delegate;
        KProperty kProperty = modelProperties[0];
        return (PerformanceService) lazy.getValue();
    }


    /**
     * The null checks run after super because Java requires the superclass constructor first; a
     * null argument then fails with an exception naming view or activity.
     */
    public PerformanceDetailPresenter(PerformanceOrgDetailContract.View2 view, UenBaseActivity uenBaseActivity) {
        super(view, uenBaseActivity);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(uenBaseActivity, "activity");
        // Only the provider is stored here; creating the service is deferred until
        // getPerformanceModel is first called.
        this.performanceModel$delegate = LazyKt.lazy(new PerformanceModelProvider(uenBaseActivity));
    }

    /**
     * Requests detail for one account; params must be non-null, and the reply is shown through the
     * same showOrgPerformanceDetail path as the organisation and shop queries.
     */
    public void loadAccountPerformanceDetail(AccountPerformanceDetailRequest params) {
        Intrinsics.checkParameterIsNotNull(params, "params");

        // Function handed to the service. When called with a CallbackAdapter, it registers three
        // listeners that close over this presenter to reach its view.
        final class AccountDetailCallback extends Lambda implements Function1 {

            AccountDetailCallback() {
                super(1);
            }

            /**
             * Generic Function1 entry point: casts the argument to CallbackAdapter and returns
             * Unit, so an argument of any other type fails with ClassCastException.
             */
            @Override
            public Object invoke(Object o) {
                invoke((CallbackAdapter<CommonResponse<OrgPerformanceDetailResponse>>) o);
                return Unit.INSTANCE;
            }

            /**
             * Registers start, success and error listeners in that order; none of them runs during
             * this method.
             */
            public final void invoke(CallbackAdapter<CommonResponse<OrgPerformanceDetailResponse>> receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");

                // super(1) in each of these local classes sets the Lambda arity to one, matching
                // Function1.
                final class OnStart extends Lambda implements Function1 {

                    OnStart() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object o) {
                        invoke((Disposable) o);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Ignores the Disposable it receives and only turns on the loading indicator,
                     * if a view is attached.
                     */
                    public final void invoke(Disposable disposable) {
                        PerformanceOrgDetailContract.View2 view = PerformanceDetailPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }
                    }
                }
                receiver.setStartListener(new OnStart());

                final class OnSuccess extends Lambda implements Function1 {

                    OnSuccess() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object o) {
                        invoke((CommonResponse<OrgPerformanceDetailResponse>) o);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Hides the loading shown at start, then hands over it.getResult(). The view
                     * is fetched again before each call, so a null from getView skips only that
                     * call. The result is passed on unchecked, so a null result reaches the view
                     * as null.
                     */
                    public final void invoke(CommonResponse<OrgPerformanceDetailResponse> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        PerformanceOrgDetailContract.View2 view = PerformanceDetailPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        PerformanceOrgDetailContract.View2 view2 = PerformanceDetailPresenter.this.getView();
                        if (view2 != null) {
                            view2.showOrgPerformanceDetail(it.getResult());
                        }
                    }
                }
                receiver.setSuccessListener(new OnSuccess());

                final class OnError extends Lambda implements Function1 {

                    OnError() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object o) {
                        invoke((ApiException) o);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Three view calls in order: hide loading, toast the exception's toString
                     * text, then show the empty view. A null exception gives a null toast message
                     * instead of throwing.
                     */
                    public final void invoke(ApiException apiException) {
                        PerformanceOrgDetailContract.View2 view = PerformanceDetailPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        PerformanceOrgDetailContract.View2 view2 = PerformanceDetailPresenter.this.getView();
                        if (view2 != null) {
                            view2.showToast(apiException != null ? apiException.toString() : null);
                        }
                        PerformanceOrgDetailContract.View2 view3 = PerformanceDetailPresenter.this.getView();
                        if (view3 != null) {
                            view3.showEmptyView();
                        }
                    }
                }
                receiver.setErrorListener(new OnError());
            }
        }
        // All view updates for this request come from the listeners registered above, not from
        // this call.
        getPerformanceModel().queryAccountPerformanceDetail(params, new AccountDetailCallback());
    }

    /**
     * Organisation detail query. It differs from loadAccountPerformanceDetail only in its request
     * type and in the service method it calls.
     */
    public void loadOrgPerformanceDetail(OrgPerformanceDetailRequest params) {
        Intrinsics.checkParameterIsNotNull(params, "params");

        // Same listener set as the account callback, declared again as a local class so this
        // method owns its own copy.
        final class OrgDetailCallback extends Lambda implements Function1 {

            OrgDetailCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((CallbackAdapter<CommonResponse<OrgPerformanceDetailResponse>>) o);
                return Unit.INSTANCE;
            }

            /**
             * The receiver is null-checked first; a null adapter fails with an exception naming
             * $receiver before any listener is set.
             */
            public final void invoke(CallbackAdapter<CommonResponse<OrgPerformanceDetailResponse>> receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");

                final class OnStart extends Lambda implements Function1 {

                    OnStart() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object o) {
                        invoke((Disposable) o);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Start turns loading on and is guarded against a detached view, like every
                     * view call in this class.
                     */
                    public final void invoke(Disposable disposable) {
                        PerformanceOrgDetailContract.View2 view = PerformanceDetailPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }
                    }
                }
                receiver.setStartListener(new OnStart());

                final class OnSuccess extends Lambda implements Function1 {

                    OnSuccess() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object o) {
                        invoke((CommonResponse<OrgPerformanceDetailResponse>) o);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Success for an organisation reply: loading goes off first, then the result
                     * goes to showOrgPerformanceDetail, the one display method this presenter
                     * uses.
                     */
                    public final void invoke(CommonResponse<OrgPerformanceDetailResponse> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        PerformanceOrgDetailContract.View2 view = PerformanceDetailPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        PerformanceOrgDetailContract.View2 view2 = PerformanceDetailPresenter.this.getView();
                        if (view2 != null) {
                            view2.showOrgPerformanceDetail(it.getResult());
                        }
                    }
                }
                receiver.setSuccessListener(new OnSuccess());

                final class OnError extends Lambda implements Function1 {

                    OnError() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object o) {
                        invoke((ApiException) o);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Failure ends with showEmptyView, after the loading indicator is hidden and
                     * the toast is shown.
                     */
                    public final void invoke(ApiException apiException) {
                        PerformanceOrgDetailContract.View2 view = PerformanceDetailPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        PerformanceOrgDetailContract.View2 view2 = PerformanceDetailPresenter.this.getView();
                        if (view2 != null) {
                            view2.showToast(apiException != null ? apiException.toString() : null);
                        }
                        PerformanceOrgDetailContract.View2 view3 = PerformanceDetailPresenter.this.getView();
                        if (view3 != null) {
                            view3.showEmptyView();
                        }
                    }
                }
                receiver.setErrorListener(new OnError());
            }
        }
        // Hands the organisation request and its configurator to queryPerformanceDetail.
        getPerformanceModel().queryPerformanceDetail(params, new OrgDetailCallback());
    }

    /**
     * Takes the same request type as loadOrgPerformanceDetail but calls queryPerformanceOrgDetail;
     * its reply goes to showOrgPerformanceDetail like the other methods here.
     */
    public void exportOrgPerformanceDetail(OrgPerformanceDetailRequest params) {
        Intrinsics.checkParameterIsNotNull(params, "params");

        // Its listeners match the other callbacks; only the service call that receives it differs.
        final class OrgExportCallback extends Lambda implements Function1 {

            OrgExportCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((CallbackAdapter<CommonResponse<OrgPerformanceDetailResponse>>) o);
                return Unit.INSTANCE;
            }

            public final void invoke(CallbackAdapter<CommonResponse<OrgPerformanceDetailResponse>> receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");

                final class OnStart extends Lambda implements Function1 {

                    OnStart() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object o) {
                        invoke((Disposable) o);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Same start behaviour: the loading indicator is shown whenever a view is
                     * attached.
                     */
                    public final void invoke(Disposable disposable) {
                        PerformanceOrgDetailContract.View2 view = PerformanceDetailPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }
                    }
                }
                receiver.setStartListener(new OnStart());

                final class OnSuccess extends Lambda implements Function1 {

                    OnSuccess() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object o) {
                        invoke((CommonResponse<OrgPerformanceDetailResponse>) o);
                        return Unit.INSTANCE;
                    }

                    /**
                     * The response wrapper is dropped after getResult; only the result object
                     * reaches the view.
                     */
                    public final void invoke(CommonResponse<OrgPerformanceDetailResponse> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        PerformanceOrgDetailContract.View2 view = PerformanceDetailPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        PerformanceOrgDetailContract.View2 view2 = PerformanceDetailPresenter.this.getView();
                        if (view2 != null) {
                            view2.showOrgPerformanceDetail(it.getResult());
                        }
                    }
                }
                receiver.setSuccessListener(new OnSuccess());

                final class OnError extends Lambda implements Function1 {

                    OnError() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object o) {
                        invoke((ApiException) o);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Same error path as the load methods, so a failed call here also leaves the
                     * empty view showing.
                     */
                    public final void invoke(ApiException apiException) {
                        PerformanceOrgDetailContract.View2 view = PerformanceDetailPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        PerformanceOrgDetailContract.View2 view2 = PerformanceDetailPresenter.this.getView();
                        if (view2 != null) {
                            view2.showToast(apiException != null ? apiException.toString() : null);
                        }
                        PerformanceOrgDetailContract.View2 view3 = PerformanceDetailPresenter.this.getView();
                        if (view3 != null) {
                            view3.showEmptyView();
                        }
                    }
                }
                receiver.setErrorListener(new OnError());
            }
        }
        // Passes the organisation request to queryPerformanceOrgDetail.
        getPerformanceModel().queryPerformanceOrgDetail(params, new OrgExportCallback());
    }

    /**
     * Shop detail query. The request is a ShopPerformanceDetailRequest, but the callback still
     * casts to CommonResponse<OrgPerformanceDetailResponse>, the single reply type in this class.
     */
    public void loadShopPerformanceDetail(ShopPerformanceDetailRequest params) {
        Intrinsics.checkParameterIsNotNull(params, "params");

        // Callback for the shop query, built the same way as the organisation callbacks.
        final class ShopDetailCallback extends Lambda implements Function1 {

            ShopDetailCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((CallbackAdapter<CommonResponse<OrgPerformanceDetailResponse>>) o);
                return Unit.INSTANCE;
            }

            public final void invoke(CallbackAdapter<CommonResponse<OrgPerformanceDetailResponse>> receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");

                final class OnStart extends Lambda implements Function1 {

                    OnStart() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object o) {
                        invoke((Disposable) o);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Loading goes on here; both the success and error listeners below hide it
                     * again.
                     */
                    public final void invoke(Disposable disposable) {
                        PerformanceOrgDetailContract.View2 view = PerformanceDetailPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }
                    }
                }
                receiver.setStartListener(new OnStart());

                final class OnSuccess extends Lambda implements Function1 {

                    OnSuccess() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object o) {
                        invoke((CommonResponse<OrgPerformanceDetailResponse>) o);
                        return Unit.INSTANCE;
                    }

                    /**
                     * The response is null-checked before use; a null response fails here with an
                     * exception naming it, and loading stays shown.
                     */
                    public final void invoke(CommonResponse<OrgPerformanceDetailResponse> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        PerformanceOrgDetailContract.View2 view = PerformanceDetailPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        PerformanceOrgDetailContract.View2 view2 = PerformanceDetailPresenter.this.getView();
                        if (view2 != null) {
                            view2.showOrgPerformanceDetail(it.getResult());
                        }
                    }
                }
                receiver.setSuccessListener(new OnSuccess());

                final class OnError extends Lambda implements Function1 {

                    OnError() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object o) {
                        invoke((ApiException) o);
                        return Unit.INSTANCE;
                    }

                    /**
                     * The toast text comes from ApiException.toString, so it shows whatever that
                     * method builds rather than a fixed message.
                     */
                    public final void invoke(ApiException apiException) {
                        PerformanceOrgDetailContract.View2 view = PerformanceDetailPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        PerformanceOrgDetailContract.View2 view2 = PerformanceDetailPresenter.this.getView();
                        if (view2 != null) {
                            view2.showToast(apiException != null ? apiException.toString() : null);
                        }
                        PerformanceOrgDetailContract.View2 view3 = PerformanceDetailPresenter.this.getView();
                        if (view3 != null) {
                            view3.showEmptyView();
                        }
                    }
                }
                receiver.setErrorListener(new OnError());
            }
        }
        // The shop request goes to queryPerformanceShopDetail.
        getPerformanceModel().queryPerformanceShopDetail(params, new ShopDetailCallback());
    }

    /**
     * Shop counterpart of exportOrgPerformanceDetail: same request type as
     * loadShopPerformanceDetail, sent to queryPerformanceMerchantDetail.
     */
    public void exportShopPerformanceDetail(ShopPerformanceDetailRequest params) {
        Intrinsics.checkParameterIsNotNull(params, "params");

        final class ShopExportCallback extends Lambda implements Function1 {

            ShopExportCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((CallbackAdapter<CommonResponse<OrgPerformanceDetailResponse>>) o);
                return Unit.INSTANCE;
            }

            /**
             * Wires the same three listeners; the start, success and error steps below mirror the
             * shop load.
             */
            public final void invoke(CallbackAdapter<CommonResponse<OrgPerformanceDetailResponse>> receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");

                final class OnStart extends Lambda implements Function1 {

                    OnStart() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object o) {
                        invoke((Disposable) o);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Disposable disposable) {
                        PerformanceOrgDetailContract.View2 view = PerformanceDetailPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }
                    }
                }
                receiver.setStartListener(new OnStart());

                final class OnSuccess extends Lambda implements Function1 {

                    OnSuccess() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object o) {
                        invoke((CommonResponse<OrgPerformanceDetailResponse>) o);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Hides loading and shows the result through showOrgPerformanceDetail, exactly
                     * as the loads do.
                     */
                    public final void invoke(CommonResponse<OrgPerformanceDetailResponse> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        PerformanceOrgDetailContract.View2 view = PerformanceDetailPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        PerformanceOrgDetailContract.View2 view2 = PerformanceDetailPresenter.this.getView();
                        if (view2 != null) {
                            view2.showOrgPerformanceDetail(it.getResult());
                        }
                    }
                }
                receiver.setSuccessListener(new OnSuccess());

                final class OnError extends Lambda implements Function1 {

                    OnError() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object o) {
                        invoke((ApiException) o);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Hides loading, toasts the error, then shows the empty view, in that order.
                     */
                    public final void invoke(ApiException apiException) {
                        PerformanceOrgDetailContract.View2 view = PerformanceDetailPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        PerformanceOrgDetailContract.View2 view2 = PerformanceDetailPresenter.this.getView();
                        if (view2 != null) {
                            view2.showToast(apiException != null ? apiException.toString() : null);
                        }
                        PerformanceOrgDetailContract.View2 view3 = PerformanceDetailPresenter.this.getView();
                        if (view3 != null) {
                            view3.showEmptyView();
                        }
                    }
                }
                receiver.setErrorListener(new OnError());
            }
        }
        // queryPerformanceMerchantDetail receives the shop request together with this callback.
        getPerformanceModel().queryPerformanceMerchantDetail(params, new ShopExportCallback());
    }
}
