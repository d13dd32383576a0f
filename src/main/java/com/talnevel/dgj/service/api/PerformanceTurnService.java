/*
 * Issues two remote queries through the same pipeline as PerformanceService. Each method
 * null-checks its arguments, wraps the params and fresh metadata in a CommonRequest, and builds
 * the observable with the stored lifecycle provider. It then lets the caller configure a new
 * CallbackAdapter and hands it, wrapped in a ResultSubscriber and an ApiSubscriber, to
 * RequestExecutor. The lifecycle provider, set in the constructor, is the only shared state, and
 * results reach callers only through the adapter their response function configured.
 */
package com.talnevel.dgj.service.api;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.core.http.rx.ApiSubscriber;
import com.talnevel.dgj.core.http.rx.observable.HttpRxObservable;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.callback.ResultSubscriber;
import com.talnevel.dgj.api.ApiClient;
import com.talnevel.dgj.net.api.RequestExecutor;
import com.talnevel.dgj.util.RequestMetaFactory;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestMeta;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.PerformanceTurnRequest;
import com.talnevel.dgj.entity.request.SelectAgentTotalAmountRequest;
import com.talnevel.dgj.entity.response.PerformanceTurnResponse;
import com.talnevel.dgj.entity.response.SelectAgentNameResponse;

import java.util.List;

import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class PerformanceTurnService {

    /**
     * Passed to every getObservable call this instance makes.
     */
    private final LifecycleProvider<?> lifecycleProvider;

    public PerformanceTurnService(@NotNull LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * Matches querySelectAgentName in PerformanceService in endpoint, params, response type and
     * label, so either service gives the same call.
     */
    public void querySelectAgentName(@NotNull SelectAgentTotalAmountRequest params, @NotNull Function1<? super CallbackAdapter<CommonResponse<SelectAgentNameResponse>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        Intrinsics.checkParameterIsNotNull(response, "response");

        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<SelectAgentTotalAmountRequest> request = new CommonRequest<>(meta, params, null, 4, null);
        Observable<CommonResponse<SelectAgentNameResponse>> observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectAgentName(request), lifecycleProvider);
        CallbackAdapter<CommonResponse<SelectAgentNameResponse>> callback = new CallbackAdapter<>();
        // The caller configures the adapter before execution, and if its response function throws,
        // no request is sent.
        response.invoke(callback);
        ApiSubscriber<CommonResponse<SelectAgentNameResponse>> subscriber = new ApiSubscriber<>(new ResultSubscriber<>("selectAgentName", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Paged query: the RequestPage is null-checked and placed in the request, so each call covers
     * one page of PerformanceTurnResponse items.
     */
    public void queryPerformanceTurn(@NotNull PerformanceTurnRequest params, @NotNull RequestPage page, @NotNull Function1<? super CallbackAdapter<CommonResponse<List<PerformanceTurnResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        Intrinsics.checkParameterIsNotNull(page, "page");
        Intrinsics.checkParameterIsNotNull(response, "response");

        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<PerformanceTurnRequest> request = new CommonRequest<>(meta, params, page);
        Observable<CommonResponse<List<PerformanceTurnResponse>>> observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectTotalAmountDayOrMonthDetail(request), lifecycleProvider);
        CallbackAdapter<CommonResponse<List<PerformanceTurnResponse>>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        // Unlike most labels in these services, this one repeats the endpoint name rather than the
        // method name.
        ApiSubscriber<CommonResponse<List<PerformanceTurnResponse>>> subscriber = new ApiSubscriber<>(new ResultSubscriber<>("selectTotalAmountDayOrMonthDetail", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }
}
