/*
 * Drives the performance screen through four load methods, each asking the lazily created
 * PerformanceService for one query and handing it a configuration block. The block registers
 * start, success and error listeners on the CallbackAdapter it receives. The start listener shows
 * loading, and the success and error listeners hide it before updating the view. Every view call
 * first re-reads getView() and is skipped when that returns null. Org and shop totals pass only
 * the response's result to the view, while the two list queries pass the whole response.
 */
package com.talnevel.dgj.ui.performance;

import io.reactivex.disposables.Disposable;
import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.OrgPerformanceListRequest;
import com.talnevel.dgj.entity.request.OrgPerformanceRequest;
import com.talnevel.dgj.entity.request.ShopPerformanceListRequest;
import com.talnevel.dgj.entity.request.ShopPerformanceRequest;
import com.talnevel.dgj.entity.response.OrgPerformanceItemResponse;
import com.talnevel.dgj.entity.response.OrgPerformanceResponse;
import com.talnevel.dgj.entity.response.ShopPerformanceItemResponse;
import com.talnevel.dgj.entity.response.ShopPerformanceResponse;
import com.talnevel.dgj.service.api.PerformanceService;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PerformancePresenter extends BasePresenter<PerformanceContract.PerformanceView, UenBaseActivity> {
    // The model is created on first use
    private final Lazy<PerformanceService> performanceModelLazy;

    public PerformancePresenter(PerformanceContract.PerformanceView view, UenBaseActivity activity) {
        super(view, activity);
        // LazyKt.lazy runs PerformanceModelFactory.invoke() at most once, on the first getValue(),
        // and caches the service. In Kotlin's default mode that first creation is synchronized.
        this.performanceModelLazy = LazyKt.lazy(new PerformanceModelFactory(activity));
    }


    /**
     * Every load method reaches the service through here, so the first load creates it and later
     * loads reuse the same instance.
     */
    private PerformanceService getPerformanceModel() {
        PerformanceService it = this.performanceModelLazy.getValue();
        return it;
    }

    /**
     * Requests the organisation total. On success the view receives only getResult() of the
     * response. On error the loading indicator is hidden and nothing else is shown.
     */
    public void loadOrgPerformance(OrgPerformanceRequest data) {
        // The anonymous function is the configuration block passed to the service. Its invoke()
        // delegates to configure() and returns Unit, as Kotlin's Function1 requires.
        getPerformanceModel().queryOrgPerformanceTotal(data, new Function1<CallbackAdapter<CommonResponse<OrgPerformanceResponse>>, Unit>() {
            @Override
            public Unit invoke(CallbackAdapter<CommonResponse<OrgPerformanceResponse>> callback) {
                configure(callback);
                return Unit.INSTANCE;
            }

            // Each call creates fresh handler instances, so no listener state is shared between
            // requests or between the four load methods.
            public void configure(CallbackAdapter<CommonResponse<OrgPerformanceResponse>> callback) {
                callback.setStartListener(new StartHandler());
                callback.setSuccessListener(new SuccessHandler());
                callback.setErrorListener(new ErrorHandler());
            }

            // The start listener receives the request's Disposable but does not keep it; it only
            // shows the loading indicator. super(1) in each handler constructor declares a Kotlin
            // lambda arity of one argument.
            final class StartHandler extends Lambda<Unit> implements Function1<Disposable, Unit> {
                @Override
                public Unit invoke(Disposable disposable) {
                    onStart(disposable);
                    return Unit.INSTANCE;
                }

                public final void onStart(Disposable disposable) {
                    PerformanceContract.PerformanceView view = getView();
                    if (view != null) {
                        view.showLoading();
                    }
                }

                StartHandler() {
                    super(1);
                }
            }

            final class SuccessHandler extends Lambda<Unit> implements Function1<CommonResponse<OrgPerformanceResponse>, Unit> {
                @Override
                public Unit invoke(CommonResponse<OrgPerformanceResponse> it) {
                    onSuccess(it);
                    return Unit.INSTANCE;
                }

                /**
                 * The view is fetched again before the second call, so hiding the indicator and
                 * showing the data each tolerate a null view on their own.
                 */
                public final void onSuccess(CommonResponse<OrgPerformanceResponse> it) {
                    PerformanceContract.PerformanceView view = getView();
                    if (view != null) {
                        view.hideLoading();
                    }

                    view = getView();
                    if (view != null) {
                        // Only getResult() of the response reaches the view, not the
                        // CommonResponse wrapper.
                        view.showOrgPerformance(it.getResult());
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
                 * An error on the total query only clears the loading indicator. The exception is
                 * ignored, so the view keeps whatever it showed before.
                 */
                public final void onError(ApiException it) {
                    PerformanceContract.PerformanceView view = getView();
                    if (view != null) {
                        view.hideLoading();
                    }

                }

                ErrorHandler() {
                    super(1);
                }
            }
        });
    }

    /**
     * Requests one page of organisation items. The page argument is forwarded to the service
     * unchanged, and on success the view receives the whole CommonResponse rather than just the
     * list.
     */
    public void loadOrgPerformanceList(OrgPerformanceListRequest data, RequestPage page) {
        getPerformanceModel().queryOrgPerformanceList(data, page, new Function1<CallbackAdapter<CommonResponse<List<OrgPerformanceItemResponse>>>, Unit>() {
            @Override
            public Unit invoke(CallbackAdapter<CommonResponse<List<OrgPerformanceItemResponse>>> callback) {
                configure(callback);
                return Unit.INSTANCE;
            }

            public void configure(final CallbackAdapter<CommonResponse<List<OrgPerformanceItemResponse>>> callback) {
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

                public final void onStart(Disposable disposable) {
                    PerformanceContract.PerformanceView view = getView();
                    if (view != null) {
                        view.showLoading();
                    }
                }

                StartHandler() {
                    super(1);
                }
            }

            final class SuccessHandler extends Lambda<Unit> implements Function1<CommonResponse<List<OrgPerformanceItemResponse>>, Unit> {
                @Override
                public Unit invoke(CommonResponse<List<OrgPerformanceItemResponse>> it) {
                    onSuccess(it);
                    return Unit.INSTANCE;
                }

                public final void onSuccess(CommonResponse<List<OrgPerformanceItemResponse>> it) {
                    PerformanceContract.PerformanceView view = getView();
                    if (view != null) {
                        view.hideLoading();
                    }

                    view = getView();
                    if (view != null) {
                        view.showOrgPerformanceItems(it);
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
                 * Unlike the total query, a failed list load also switches the view to its
                 * organisation empty state after hiding the loading indicator. The exception text
                 * is not shown.
                 */
                public final void onError(ApiException it) {
                    PerformanceContract.PerformanceView view = getView();
                    if (view != null) {
                        view.hideLoading();
                    }

                    view = getView();
                    if (view != null) {
                        view.showOrgEmpty();
                    }

                }

                ErrorHandler() {
                    super(1);
                }
            }
        });
    }

    /**
     * Follows the same flow as loadOrgPerformance for shops: showLoading on start, then
     * hideLoading and showShopPerformance(getResult()) on success, and only hideLoading on error.
     */
    public void loadShopPerformance(ShopPerformanceRequest data) {
        getPerformanceModel().queryShopPerformanceTotal(data, new Function1<CallbackAdapter<CommonResponse<ShopPerformanceResponse>>, Unit>() {
            @Override
            public Unit invoke(CallbackAdapter<CommonResponse<ShopPerformanceResponse>> callback) {
                configure(callback);
                return Unit.INSTANCE;
            }

            public void configure(CallbackAdapter<CommonResponse<ShopPerformanceResponse>> callback) {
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

                public final void onStart(Disposable disposable) {
                    PerformanceContract.PerformanceView view = getView();
                    if (view != null) {
                        view.showLoading();
                    }
                }

                StartHandler() {
                    super(1);
                }
            }

            final class SuccessHandler extends Lambda<Unit> implements Function1<CommonResponse<ShopPerformanceResponse>, Unit> {
                @Override
                public Unit invoke(CommonResponse<ShopPerformanceResponse> it) {
                    onSuccess(it);
                    return Unit.INSTANCE;
                }

                public final void onSuccess(CommonResponse<ShopPerformanceResponse> it) {
                    PerformanceContract.PerformanceView view = getView();
                    if (view != null) {
                        view.hideLoading();
                    }

                    view = getView();
                    if (view != null) {
                        view.showShopPerformance(it.getResult());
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

                public final void onError(ApiException it) {
                    PerformanceContract.PerformanceView view = getView();
                    if (view != null) {
                        view.hideLoading();
                    }

                }

                ErrorHandler() {
                    super(1);
                }
            }
        });
    }

    /**
     * Loads one page of shop items. Success mirrors the organisation list, but failure also shows
     * a toast, as handled in this block's ErrorHandler.
     */
    public void loadShopPerformanceList(ShopPerformanceListRequest data, RequestPage page) {
        getPerformanceModel().queryShopPerformanceList(data, page, new Function1<CallbackAdapter<CommonResponse<List<ShopPerformanceItemResponse>>>, Unit>() {
            @Override
            public Unit invoke(CallbackAdapter<CommonResponse<List<ShopPerformanceItemResponse>>> callback) {
                configure(callback);
                return Unit.INSTANCE;
            }

            public void configure(final CallbackAdapter<CommonResponse<List<ShopPerformanceItemResponse>>> callback) {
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

                public final void onStart(Disposable disposable) {
                    PerformanceContract.PerformanceView view = getView();
                    if (view != null) {
                        view.showLoading();
                    }
                }

                StartHandler() {
                    super(1);
                }
            }

            final class SuccessHandler extends Lambda<Unit> implements Function1<CommonResponse<List<ShopPerformanceItemResponse>>, Unit> {
                @Override
                public Unit invoke(CommonResponse<List<ShopPerformanceItemResponse>> it) {
                    onSuccess(it);
                    return Unit.INSTANCE;
                }

                public final void onSuccess(CommonResponse<List<ShopPerformanceItemResponse>> it) {
                    PerformanceContract.PerformanceView view = getView();
                    if (view != null) {
                        view.hideLoading();
                    }

                    view = getView();
                    if (view != null) {
                        view.showShopPerformanceItems(it);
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
                 * Failure runs three view steps in order: hide loading, show the shop empty state,
                 * then toast the exception's getMsg(). A null exception gives a null toast text
                 * instead of throwing here. Each step is skipped if getView() is null at that
                 * moment.
                 */
                public final void onError(ApiException it) {
                    PerformanceContract.PerformanceView view = getView();
                    if (view != null) {
                        view.hideLoading();
                    }

                    view = getView();
                    if (view != null) {
                        view.showShopEmpty();
                    }

                    view = getView();
                    if (view != null) {
                        view.showToast(it != null ? it.getMsg() : null);
                    }

                }

                ErrorHandler() {
                    super(1);
                }
            }
        });
    }


}
