/*
 * Loads pages of performance turns for the PerformanceTurnContract view through a lazily created
 * PerformanceTurnService. loadPerformanceTurns passes the request and page to the service with a
 * block that attaches start, success and error listeners to the CallbackAdapter it is given. Those
 * listeners capture the showProgress flag, which decides whether loading is shown and hidden.
 * Results and failures are always forwarded with the page number.
 */
package com.talnevel.dgj.ui.performance;

import io.reactivex.disposables.Disposable;
import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.PerformanceTurnRequest;
import com.talnevel.dgj.entity.response.PerformanceTurnResponse;
import com.talnevel.dgj.service.api.PerformanceTurnService;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PerformanceTurnPresenter extends BasePresenter<PerformanceTurnContract.PerformanceTurnView, UenBaseActivity> {
    // The model is created on first use
    private final Lazy<PerformanceTurnService> performanceModelLazy;

    public PerformanceTurnPresenter(PerformanceTurnContract.PerformanceTurnView view, UenBaseActivity activity) {
        super(view, activity);
        // The factory runs once, on the first getPerformanceModel() call, and the service is then
        // reused for every page request.
        this.performanceModelLazy = LazyKt.lazy(new PerformanceTurnModelFactory(activity));
    }

    /**
     * With showProgress false the load is silent: no loading indicator is shown or hidden, but
     * results, toasts and onPageLoadFailed still reach the view.
     */
    public void loadPerformanceTurns(PerformanceTurnRequest params, RequestPage page, boolean showProgress) {
        PerformanceTurnService performanceModel = getPerformanceModel();
        performanceModel.queryPerformanceTurn(params, page, new Function1<CallbackAdapter<CommonResponse<List<PerformanceTurnResponse>>>, Unit>() {
            @Override
            public Unit invoke(CallbackAdapter<CommonResponse<List<PerformanceTurnResponse>>> callback) {
                configure(callback);
                return Unit.INSTANCE;
            }

            public void configure(final CallbackAdapter<CommonResponse<List<PerformanceTurnResponse>>> callback) {
                callback.setStartListener(new StartHandler());
                callback.setSuccessListener(new SuccessHandler());
                callback.setErrorListener(new ErrorHandler());
            }

            final class StartHandler extends Lambda<Unit> implements Function1<Disposable, Unit> {
                @Override
                public Unit invoke(Disposable disposable) {
                    onStart(disposable);
                    return Unit.INSTANCE;
                }

                /**
                 * The Disposable is received but not stored. With showProgress true, the loading
                 * indicator appears when the request starts.
                 */
                public final void onStart(Disposable disposable) {
                    if (showProgress) {
                        PerformanceTurnContract.PerformanceTurnView view = getView();
                        if (view != null) {
                            view.showLoading();
                        }
                    }

                }

                StartHandler() {
                    super(1);
                }
            }

            final class SuccessHandler extends Lambda<Unit> implements Function1<CommonResponse<List<PerformanceTurnResponse>>, Unit> {
                @Override
                public Unit invoke(CommonResponse<List<PerformanceTurnResponse>> it) {
                    onSuccess(it);
                    return Unit.INSTANCE;
                }

                public final void onSuccess(CommonResponse<List<PerformanceTurnResponse>> it) {
                    PerformanceTurnContract.PerformanceTurnView view;
                    if (showProgress) {
                        view = getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    view = getView();
                    if (view != null) {
                        // page.getPageNum() is read when the callback runs, not when the request
                        // was made. If the same RequestPage object is changed in between, the
                        // reported number changes too. For example, a request sent for page 2
                        // whose page object was advanced to 3 reports 3.
                        view.showPerformanceTurns(it, page.getPageNum());
                    }

                }

                SuccessHandler() {
                    super(1);
                }
            }

            final class ErrorHandler extends Lambda<Unit> implements Function1<ApiException, Unit> {
                @Override
                public Unit invoke(ApiException it) {
                    onError(it);
                    return Unit.INSTANCE;
                }

                /**
                 * After the optional hideLoading, failure always notifies the view twice. First
                 * comes a toast built from the exception's toString(), or null if the exception is
                 * null. Then onPageLoadFailed is called with the page number read at that moment.
                 */
                public final void onError(ApiException it) {
                    PerformanceTurnContract.PerformanceTurnView view;
                    if (showProgress) {
                        view = getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    view = getView();
                    if (view != null) {
                        view.showToast(it != null ? it.toString() : null);
                    }

                    view = getView();
                    if (view != null) {
                        view.onPageLoadFailed(page.getPageNum());
                    }

                }

                ErrorHandler() {
                    super(1);
                }
            }
        });
    }

    /**
     * Reads the lazy value, so the first call creates the service.
     */
    private PerformanceTurnService getPerformanceModel() {
        PerformanceTurnService model = this.performanceModelLazy.getValue();
        return model;
    }

}
