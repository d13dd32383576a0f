/*
 * Sends paged detail queries and a cash-back earning-type lookup to two lazily built models and
 * reports each outcome to the QueryView. queryTrade, queryCashBack, queryProfit and queryOrgAward
 * null-check their request and page, then give the matching QueryDetailService method a function
 * that fills a CallbackAdapter with start, success and error listeners. On start those listeners
 * show loading. On success they hide it and pass the whole response to showQueryDetails; on
 * failure they hide it, toast the error text and call onRequestFailed. queryCashBackEarningTypes
 * uses the EarningRepository instead, with no-op start and error listeners, and sends only the
 * result list to the view.
 */
package com.talnevel.dgj.ui.business.home.query;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import io.reactivex.disposables.Disposable;

import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.CashBackEarningTypeRequest;
import com.talnevel.dgj.entity.request.QueryCashBackRequest;
import com.talnevel.dgj.entity.request.QueryOrgAwardRequest;
import com.talnevel.dgj.entity.request.QueryProfitRequest;
import com.talnevel.dgj.entity.request.QueryTradeRequest;
import com.talnevel.dgj.entity.response.CashBackEarningTypeResponse;
import com.talnevel.dgj.entity.response.QueryDetailResponse;
import com.talnevel.dgj.service.api.EarningRepository;
import com.talnevel.dgj.service.api.QueryDetailService;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.List;

/**
 * Typed on QueryView as its view and UenBaseActivity as its owner; every listener reads getView()
 * afresh instead of holding a view reference.
 */
public final class QueryPresenter extends BasePresenter<QueryContract.QueryView, UenBaseActivity> {

    /**
     * Holds the detail model, built by QueryModelFactory on the first getQueryModel call and
     * reused afterwards.
     */
    private final Lazy queryModelLazy$delegate;
    /**
     * Holds the EarningRepository, which only queryCashBackEarningTypes uses.
     */
    private final Lazy incomeModelLazy$delegate;
    /**
     * Static KProperty references for the two lazy properties, index 0 for queryModel and index 1
     * for incomeModel; each getter looks up its own index before reading its Lazy.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QueryPresenter.class), "queryModel", "getQueryModel()Lcom/talnevel/dgj/service/model/IQueryModel;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QueryPresenter.class), "incomeModel", "getIncomeModel()Lcom/talnevel/dgj/service/model/IncomeModel;"))};

    /**
     * Returns the lazily created detail model cast to QueryDetailService; the first call runs
     * QueryModelFactory, and later calls return that same object.
     */
    private final QueryDetailService getQueryModel() {
        Lazy lazy = this.queryModelLazy$delegate;
        KProperty property = delegatedProperties[0];
        return (QueryDetailService) lazy.getValue();
    }

    /**
     * Same pattern for the earning repository, which is first built when queryCashBackEarningTypes
     * runs.
     */
    private final EarningRepository getIncomeModel() {
        Lazy lazy = this.incomeModelLazy$delegate;
        KProperty property = delegatedProperties[1];
        return (EarningRepository) lazy.getValue();
    }

    /**
     * Requests one page of trade details. data and page must be non-null; a null fails here,
     * before any listener is registered or the model is called.
     */
    public void queryTrade(QueryTradeRequest data, RequestPage page) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(page, "page");
        // Function object handed to the model; when invoked with a CallbackAdapter it installs the
        // start, success and error listeners below on that adapter. The presenter itself never
        // invokes it.
        final class Callbacks extends Lambda implements Function1 {
            Callbacks() {
                super(1);
            }

            @Override
            public Object invoke(Object arg) {
                // The untyped Function1 entry point casts its argument, forwards to the typed
                // invoke and returns Unit as the function's result.
                invoke((CallbackAdapter) arg);
                return Unit.INSTANCE;
            }

            /**
             * Configures one adapter typed for a list of QueryDetailResponse; the listeners are
             * set in start, success, error order, but that order says nothing about when they
             * fire.
             */
            public final void invoke(CallbackAdapter<CommonResponse<List<QueryDetailResponse>>> $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                // Registered through setStartListener. Its argument is ignored and it only
                // shows loading.
                final class StartHandler extends Lambda implements Function1 {
                    StartHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object arg) {
                        handleStart((Disposable) arg);
                        return Unit.INSTANCE;
                    }

                    public final void handleStart(Disposable it) {
                        // If no view is attached when the request starts, no loading indicator is
                        // shown; the success or error handler still calls hideLoading if a view is
                        // attached by then.
                        QueryContract.QueryView view = (QueryContract.QueryView) QueryPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }

                    }
                }
                $receiver.setStartListener((Function1) (new StartHandler()));
                final class SuccessHandler extends Lambda implements Function1 {
                    SuccessHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object arg) {
                        // Casts to the raw CommonResponse; the typed invoke then rejects a null
                        // response.
                        invoke((CommonResponse) arg);
                        return Unit.INSTANCE;
                    }

                    /**
                     * hideLoading runs before the details are shown, on success as well as on failure.
                     */
                    public final void invoke(CommonResponse<? extends List<QueryDetailResponse>> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        QueryContract.QueryView view = (QueryContract.QueryView) QueryPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        // The view is re-read before each step, so each step runs or is skipped on
                        // its own; a view that turns null between steps drops only the later
                        // calls.
                        view = (QueryContract.QueryView) QueryPresenter.this.getView();
                        if (view != null) {
                            view.showQueryDetails(it);
                        }

                    }
                }
                // The handler given to setSuccessListener is the one that delivers the results.
                $receiver.setSuccessListener((Function1) (new SuccessHandler()));
                final class ErrorHandler extends Lambda implements Function1 {
                    ErrorHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object arg) {
                        invoke((ApiException) arg);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Runs hideLoading, then the toast, then onRequestFailed. String.valueOf turns a
                     * null exception into the text "null" rather than throwing.
                     */
                    public final void invoke(ApiException it) {
                        // There is no null check on it here, so a null exception still runs all
                        // three steps.
                        QueryContract.QueryView view = (QueryContract.QueryView) QueryPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        view = (QueryContract.QueryView) QueryPresenter.this.getView();
                        if (view != null) {
                            // The toast shows the exception's toString text, so its wording
                            // depends on ApiException's string form.
                            view.showToast(String.valueOf(it));
                        }

                        view = (QueryContract.QueryView) QueryPresenter.this.getView();
                        if (view != null) {
                            view.onRequestFailed();
                        }

                    }
                }
                $receiver.setErrorListener((Function1) (new ErrorHandler()));
            }
        }
        // The request is started inside queryTradeDetails; data and page are passed as given,
        // together with the configuring function.
        getQueryModel().queryTradeDetails(data, page, (Function1) (new Callbacks()));
    }

    /**
     * Cash-back page query; its listener wiring is the same as queryTrade's, and only the request
     * type and the model method called at the end differ.
     */
    public void queryCashBack(QueryCashBackRequest data, RequestPage page) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(page, "page");
        final class Callbacks extends Lambda implements Function1 {
            Callbacks() {
                super(1);
            }

            @Override
            public Object invoke(Object arg) {
                invoke((CallbackAdapter) arg);
                return Unit.INSTANCE;
            }

            public final void invoke(CallbackAdapter<CommonResponse<List<QueryDetailResponse>>> $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                // Each query method declares its own handler classes, so changing one query's
                // behaviour means editing that method's copy; the four share no handler code.
                final class StartHandler extends Lambda implements Function1 {
                    StartHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object arg) {
                        handleStart((Disposable) arg);
                        return Unit.INSTANCE;
                    }

                    public final void handleStart(Disposable it) {
                        // Showing loading is the only effect of the start event; the Disposable is
                        // not kept, so nothing in this presenter can cancel the request.
                        QueryContract.QueryView view = (QueryContract.QueryView) QueryPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }

                    }
                }
                $receiver.setStartListener((Function1) (new StartHandler()));
                final class SuccessHandler extends Lambda implements Function1 {
                    SuccessHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object arg) {
                        invoke((CommonResponse) arg);
                        return Unit.INSTANCE;
                    }

                    /**
                     * hideLoading comes first, then the page of details.
                     */
                    public final void invoke(CommonResponse<? extends List<QueryDetailResponse>> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        QueryContract.QueryView view = (QueryContract.QueryView) QueryPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        view = (QueryContract.QueryView) QueryPresenter.this.getView();
                        // The whole response wrapper goes to the view, unlike the earning-type
                        // lookup, which passes only getResult().
                        if (view != null) {
                            view.showQueryDetails(it);
                        }

                    }
                }
                $receiver.setSuccessListener((Function1) (new SuccessHandler()));
                final class ErrorHandler extends Lambda implements Function1 {
                    ErrorHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object arg) {
                        invoke((ApiException) arg);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Same failure order as the trade query: hideLoading, toast, onRequestFailed.
                     */
                    public final void invoke(ApiException it) {
                        // Failure handling does not look at the exception's content: every
                        // ApiException, whatever it holds, goes through the same three steps.
                        QueryContract.QueryView view = (QueryContract.QueryView) QueryPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        view = (QueryContract.QueryView) QueryPresenter.this.getView();
                        if (view != null) {
                            view.showToast(String.valueOf(it));
                        }

                        view = (QueryContract.QueryView) QueryPresenter.this.getView();
                        if (view != null) {
                            view.onRequestFailed();
                        }

                    }
                }
                $receiver.setErrorListener((Function1) (new ErrorHandler()));
            }
        }
        // Cash-back details come from queryCashBackDetails on the same lazily built detail model.
        getQueryModel().queryCashBackDetails(data, page, (Function1) (new Callbacks()));
    }

    /**
     * Profit page query with the same wiring as queryTrade; for example, a successful page with a
     * view attached throughout produces showLoading, then hideLoading, then showQueryDetails.
     */
    public void queryProfit(QueryProfitRequest data, RequestPage page) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(page, "page");
        final class Callbacks extends Lambda implements Function1 {
            Callbacks() {
                super(1);
            }

            @Override
            public Object invoke(Object arg) {
                invoke((CallbackAdapter) arg);
                return Unit.INSTANCE;
            }

            public final void invoke(CallbackAdapter<CommonResponse<List<QueryDetailResponse>>> $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                final class StartHandler extends Lambda implements Function1 {
                    StartHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object arg) {
                        handleStart((Disposable) arg);
                        return Unit.INSTANCE;
                    }

                    public final void handleStart(Disposable it) {
                        QueryContract.QueryView view = (QueryContract.QueryView) QueryPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }

                    }
                }
                $receiver.setStartListener((Function1) (new StartHandler()));
                final class SuccessHandler extends Lambda implements Function1 {
                    SuccessHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object arg) {
                        invoke((CommonResponse) arg);
                        return Unit.INSTANCE;
                    }

                    /**
                     * hideLoading comes first, then the page of details.
                     */
                    public final void invoke(CommonResponse<? extends List<QueryDetailResponse>> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        QueryContract.QueryView view = (QueryContract.QueryView) QueryPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        view = (QueryContract.QueryView) QueryPresenter.this.getView();
                        if (view != null) {
                            view.showQueryDetails(it);
                        }

                    }
                }
                $receiver.setSuccessListener((Function1) (new SuccessHandler()));
                final class ErrorHandler extends Lambda implements Function1 {
                    ErrorHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object arg) {
                        invoke((ApiException) arg);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Same failure order: hideLoading, toast, onRequestFailed.
                     */
                    public final void invoke(ApiException it) {
                        // For a failed profit query with a view attached throughout, the view sees
                        // showLoading, hideLoading, showToast and onRequestFailed, in that order.
                        QueryContract.QueryView view = (QueryContract.QueryView) QueryPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        view = (QueryContract.QueryView) QueryPresenter.this.getView();
                        if (view != null) {
                            view.showToast(String.valueOf(it));
                        }

                        view = (QueryContract.QueryView) QueryPresenter.this.getView();
                        if (view != null) {
                            view.onRequestFailed();
                        }

                    }
                }
                $receiver.setErrorListener((Function1) (new ErrorHandler()));
            }
        }
        getQueryModel().queryProfitDetails(data, page, (Function1) (new Callbacks()));
    }

    /**
     * Org-award page query; it has the same handlers as the other detail queries and is sent to
     * queryOrgAwardDetails.
     */
    public void queryOrgAward(QueryOrgAwardRequest data, RequestPage page) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(page, "page");
        final class Callbacks extends Lambda implements Function1 {
            Callbacks() {
                super(1);
            }

            @Override
            public Object invoke(Object arg) {
                invoke((CallbackAdapter) arg);
                return Unit.INSTANCE;
            }

            public final void invoke(CallbackAdapter<CommonResponse<List<QueryDetailResponse>>> $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                final class StartHandler extends Lambda implements Function1 {
                    StartHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object arg) {
                        handleStart((Disposable) arg);
                        return Unit.INSTANCE;
                    }

                    public final void handleStart(Disposable it) {
                        QueryContract.QueryView view = (QueryContract.QueryView) QueryPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }

                    }
                }
                $receiver.setStartListener((Function1) (new StartHandler()));
                final class SuccessHandler extends Lambda implements Function1 {
                    SuccessHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object arg) {
                        invoke((CommonResponse) arg);
                        return Unit.INSTANCE;
                    }

                    /**
                     * hideLoading comes first, then the page of details.
                     */
                    public final void invoke(CommonResponse<? extends List<QueryDetailResponse>> it) {
                        // Success does not inspect the response, so an empty list reaches
                        // showQueryDetails the same way as a full one.
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        QueryContract.QueryView view = (QueryContract.QueryView) QueryPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        view = (QueryContract.QueryView) QueryPresenter.this.getView();
                        if (view != null) {
                            view.showQueryDetails(it);
                        }

                    }
                }
                $receiver.setSuccessListener((Function1) (new SuccessHandler()));
                final class ErrorHandler extends Lambda implements Function1 {
                    ErrorHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object arg) {
                        invoke((ApiException) arg);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Same failure order: hideLoading, toast, onRequestFailed.
                     */
                    public final void invoke(ApiException it) {
                        QueryContract.QueryView view = (QueryContract.QueryView) QueryPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        view = (QueryContract.QueryView) QueryPresenter.this.getView();
                        if (view != null) {
                            view.showToast(String.valueOf(it));
                        }

                        view = (QueryContract.QueryView) QueryPresenter.this.getView();
                        if (view != null) {
                            view.onRequestFailed();
                        }

                    }
                }
                $receiver.setErrorListener((Function1) (new ErrorHandler()));
            }
        }
        getQueryModel().queryOrgAwardDetails(data, page, (Function1) (new Callbacks()));
    }

    /**
     * Loads the cash-back earning types; it takes no page and uses the earning repository instead
     * of the detail model.
     */
    public void queryCashBackEarningTypes(CashBackEarningTypeRequest data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        final class Callbacks extends Lambda implements Function1 {
            Callbacks() {
                super(1);
            }

            @Override
            public Object invoke(Object arg) {
                invoke((CallbackAdapter) arg);
                return Unit.INSTANCE;
            }

            public final void invoke(CallbackAdapter<CommonResponse<List<CashBackEarningTypeResponse>>> $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                // The start event is ignored, so no loading indicator appears for this lookup.
                $receiver.setStartListener((Function1) NoOpStartCallback.INSTANCE);
                final class SuccessHandler extends Lambda implements Function1 {
                    SuccessHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object arg) {
                        // Casts to the raw CommonResponse; the element type is not checked at
                        // runtime, so list items are only cast when the view reads them.
                        invoke((CommonResponse) arg);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(CommonResponse<? extends List<CashBackEarningTypeResponse>> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        QueryContract.QueryView view = (QueryContract.QueryView) QueryPresenter.this.getView();
                        if (view != null) {
                            // Only the result list is passed on and the rest of the response is
                            // dropped. Unlike the detail queries, hideLoading is not called.
                            view.showCashBackEarningTypes((List) it.getResult());
                        }

                    }
                }
                $receiver.setSuccessListener((Function1) (new SuccessHandler()));
                // Failures go to NoOpErrorCallback, so the view gets no toast, no onRequestFailed
                // and no types.
                $receiver.setErrorListener((Function1) NoOpErrorCallback.INSTANCE);
            }
        }
        // The first call here runs IncomeModelFactory, creating the EarningRepository bound to the
        // activity.
        getIncomeModel().getCashBackEarningTypes(data, (Function1) (new Callbacks()));
    }

    /**
     * view and activity go to BasePresenter; the models are not built here, only their lazy
     * holders.
     */
    public QueryPresenter(QueryContract.QueryView view, UenBaseActivity activity) {
        super(view, activity);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // LazyKt.lazy with no mode argument is synchronized, so concurrent first calls still build
        // one model each.
        this.queryModelLazy$delegate = LazyKt.lazy((Function0) (new QueryModelFactory(activity)));
        this.incomeModelLazy$delegate = LazyKt.lazy((Function0) (new IncomeModelFactory(activity)));
    }
}
