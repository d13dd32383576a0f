/*
 * Loads paged summary-detail rows and an agent's name through PerformanceService and reports them
 * to a PerformanceTotalDetailView. Each public method passes the service a function that registers
 * start, success and error listeners on a CallbackAdapter. The paged load takes a showProgress
 * flag that governs both showing and hiding the loading indicator, and it tells the view which
 * page number succeeded or failed. The agent lookup shows and hides loading without any flag and
 * only toasts on error. The service is built once, lazily, by PerformanceTotalModelProvider.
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
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.PerformanceTotalDetailRequest;
import com.talnevel.dgj.entity.request.SelectAgentTotalAmountRequest;
import com.talnevel.dgj.entity.response.PerformanceTotalDetailResponse;
import com.talnevel.dgj.entity.response.SelectAgentNameResponse;
import com.talnevel.dgj.service.api.PerformanceService;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @description:  业绩汇总详情Presenter
 */
public final class PerformanceTotalDetailPresenter extends BasePresenter<PerformanceTotalDetailContract.PerformanceTotalDetailView, UenBaseActivity> {

    /**
     * Lazily built PerformanceService, created on the first getPerformanceModel call and reused
     * afterwards.
     */
    private final Lazy performanceModel$delegate;
    static final KProperty[] modelProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PerformanceTotalDetailPresenter.class), "performanceModel", "getPerformanceModel()Lcom/talnevel/dgj/service/model/PerformanceModel;"))};

    /**
     * Returns the cached service; the first call runs the provider that binds it to the activity.
     */
    private final PerformanceService getPerformanceModel() {
        Lazy lazy = this.performanceModel$delegate;
        KProperty kProperty = modelProperties[0];
        return (PerformanceService) lazy.getValue();
    }


    public PerformanceTotalDetailPresenter(PerformanceTotalDetailContract.PerformanceTotalDetailView view, UenBaseActivity uenBaseActivity) {
        super(view, uenBaseActivity);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(uenBaseActivity, "activity");
        // Stores only the provider, so the service is built on the first query rather than in the
        // constructor.
        this.performanceModel$delegate = LazyKt.lazy(new PerformanceTotalModelProvider(uenBaseActivity));
    }

    /**
     * Requests one page of rows; params and page must be non-null. showProgress is captured by all
     * three listeners. With false, neither showLoading nor hideLoading is called, so the pair
     * stays balanced.
     */
    public void loadPerformanceTotalDetail(PerformanceTotalDetailRequest params, RequestPage page, boolean showProgress) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        Intrinsics.checkParameterIsNotNull(page, "page");

        // Local Function1 whose invoke registers the listeners on the adapter the service
        // supplies.
        final class PerformanceTotalDetailCallback extends Lambda implements Function1 {

            PerformanceTotalDetailCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((CallbackAdapter<CommonResponse<List<PerformanceTotalDetailResponse>>>) o);
                return Unit.INSTANCE;
            }

            public final void invoke(CallbackAdapter<CommonResponse<List<PerformanceTotalDetailResponse>>> receiver) {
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
                     * Shows loading only when the caller asked for progress.
                     */
                    public final void invoke(Disposable disposable) {
                        if (showProgress) {
                            PerformanceTotalDetailContract.PerformanceTotalDetailView view = PerformanceTotalDetailPresenter.this.getView();
                            if (view != null) {
                                view.showLoading();
                            }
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
                        invoke((CommonResponse<? extends List<PerformanceTotalDetailResponse>>) o);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Hides loading only under the same flag that showed it.
                     */
                    public final void invoke(CommonResponse<? extends List<PerformanceTotalDetailResponse>> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        if (showProgress) {
                            PerformanceTotalDetailContract.PerformanceTotalDetailView view = PerformanceTotalDetailPresenter.this.getView();
                            if (view != null) {
                                view.hideLoading();
                            }
                        }
                        PerformanceTotalDetailContract.PerformanceTotalDetailView view2 = PerformanceTotalDetailPresenter.this.getView();
                        if (view2 != null) {
                            // The page number is read from page when the reply arrives, not when
                            // the request is sent. If page holds 3 at that moment, the view gets
                            // showTotalDetailPage(it, 3). The whole response goes to the view, not
                            // only its result.
                            view2.showTotalDetailPage(it, page.getPageNum());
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
                     * On failure, loading is hidden under the flag, a toast shows the exception's
                     * toString text (or null), then the page failure is reported.
                     */
                    public final void invoke(ApiException apiException) {
                        if (showProgress) {
                            PerformanceTotalDetailContract.PerformanceTotalDetailView view = PerformanceTotalDetailPresenter.this.getView();
                            if (view != null) {
                                view.hideLoading();
                            }
                        }
                        PerformanceTotalDetailContract.PerformanceTotalDetailView view2 = PerformanceTotalDetailPresenter.this.getView();
                        if (view2 != null) {
                            view2.showToast(apiException != null ? apiException.toString() : null);
                        }
                        PerformanceTotalDetailContract.PerformanceTotalDetailView view3 = PerformanceTotalDetailPresenter.this.getView();
                        if (view3 != null) {
                            // Reports the page that failed; a failure while page holds 2 calls
                            // showTotalDetailLoadFailed(2) after the toast.
                            view3.showTotalDetailLoadFailed(page.getPageNum());
                        }
                    }
                }
                receiver.setErrorListener(new OnError());
            }
        }
        // The service receives the request, the page and the callback.
        getPerformanceModel().queryPerformanceTotalDetail(params, page, new PerformanceTotalDetailCallback());
    }

    /**
     * Looks up an agent's name; params must be non-null, and loading is shown and hidden without a
     * flag.
     */
    public void loadAgentTotalAmount(SelectAgentTotalAmountRequest params) {
        Intrinsics.checkParameterIsNotNull(params, "params");

        final class AgentNameCallback extends Lambda implements Function1 {

            AgentNameCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((CallbackAdapter<CommonResponse<SelectAgentNameResponse>>) o);
                return Unit.INSTANCE;
            }

            public final void invoke(CallbackAdapter<CommonResponse<SelectAgentNameResponse>> receiver) {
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
                     * Always asks an attached view to show loading.
                     */
                    public final void invoke(Disposable disposable) {
                        PerformanceTotalDetailContract.PerformanceTotalDetailView view = PerformanceTotalDetailPresenter.this.getView();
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
                        invoke((CommonResponse<SelectAgentNameResponse>) o);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Hides loading, matching the unconditional show at start, then passes the
                     * result object to showAgentName unchecked.
                     */
                    public final void invoke(CommonResponse<SelectAgentNameResponse> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        PerformanceTotalDetailContract.PerformanceTotalDetailView view = PerformanceTotalDetailPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        PerformanceTotalDetailContract.PerformanceTotalDetailView view2 = PerformanceTotalDetailPresenter.this.getView();
                        if (view2 != null) {
                            view2.showAgentName(it.getResult());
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
                     * Unlike the paged load, a failure here only hides loading and toasts; the
                     * view gets no failure callback.
                     */
                    public final void invoke(ApiException apiException) {
                        PerformanceTotalDetailContract.PerformanceTotalDetailView view = PerformanceTotalDetailPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        PerformanceTotalDetailContract.PerformanceTotalDetailView view2 = PerformanceTotalDetailPresenter.this.getView();
                        if (view2 != null) {
                            view2.showToast(apiException != null ? apiException.toString() : null);
                        }
                    }
                }
                receiver.setErrorListener(new OnError());
            }
        }
        // querySelectAgentName receives the request and the callback.
        getPerformanceModel().querySelectAgentName(params, new AgentNameCallback());
    }
}
