/*
 * Runs four paged detail queries, for trades, cash-back, profit and organisation awards, and each
 * one returns a list of QueryDetailResponse through a callback adapter that the caller configures.
 * Each method takes its own request type plus a RequestPage and wraps them in a CommonRequest.
 * Each maps to one API service call: queryAgentDeal, queryAgentCashback, queryAgentProfit or
 * queryAgentRewardInfo. The four bodies follow the same order: null checks, request, an Observable
 * bound to the shared lifecycle provider, adapter setup by the caller, then hand-off to
 * RequestExecutor. Only the request type, service call and subscriber label differ, so a change to
 * the shared flow has to be made in all four.
 */
package com.talnevel.dgj.service.api;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.callback.ResultSubscriber;
import com.talnevel.dgj.core.http.rx.ApiSubscriber;
import com.talnevel.dgj.core.http.rx.observable.HttpRxObservable;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.QueryCashBackRequest;
import com.talnevel.dgj.entity.request.QueryOrgAwardRequest;
import com.talnevel.dgj.entity.request.QueryProfitRequest;
import com.talnevel.dgj.entity.request.QueryTradeRequest;
import com.talnevel.dgj.entity.response.QueryDetailResponse;
import com.talnevel.dgj.net.api.RequestExecutor;
import com.talnevel.dgj.api.ApiClient;
import com.talnevel.dgj.util.RequestMetaFactory;

import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TradeDetailApi implements QueryDetailService {
    /**
     * Shared by all four queries, so each Observable is bound to this same provider.
     */
    private final LifecycleProvider<?> lifecycleProvider;

    public TradeDetailApi(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * data and response must be non-null, but requestPage is not checked and is sent as given,
     * null included.
     */
    @Override
    public void queryTradeDetails(QueryTradeRequest data, RequestPage requestPage, Function1<? super CallbackAdapter<CommonResponse<List<QueryDetailResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(response, "response");
        // Unlike the services without paging, this one always passes the caller's page through.
        CommonRequest<QueryTradeRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), data, requestPage);
        // Trade details come from queryAgentDeal.
        Observable<CommonResponse<List<QueryDetailResponse>>> obs = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryAgentDeal(req), this.lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(obs, "HttpRxObservable.getObse…(req), lifecycleProvider)");
        CallbackAdapter<CommonResponse<List<QueryDetailResponse>>> callbackAdapter = new CallbackAdapter<>();
        // Runs the caller's setup on the new adapter before execution, so handlers are attached
        // before any result can arrive.
        response.invoke(callbackAdapter);
        ResultSubscriber subscriber = new ResultSubscriber("queryTrade", callbackAdapter);
        ApiSubscriber disposableSubscriber = new ApiSubscriber(subscriber, obs);
        RequestExecutor.INSTANCE.execute(disposableSubscriber);
    }

    /**
     * Same flow as queryTradeDetails with a QueryCashBackRequest, and only the service call and
     * label change.
     */
    @Override
    public void queryCashBackDetails(QueryCashBackRequest data, RequestPage requestPage, Function1<? super CallbackAdapter<CommonResponse<List<QueryDetailResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(response, "response");
        CommonRequest<QueryCashBackRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), data, requestPage);
        // Cash-back details come from queryAgentCashback, with the same result type as the trade
        // query.
        Observable<CommonResponse<List<QueryDetailResponse>>> obs = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryAgentCashback(req), this.lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(obs, "HttpRxObservable.getObse…(req), lifecycleProvider)");
        CallbackAdapter<CommonResponse<List<QueryDetailResponse>>> callbackAdapter = new CallbackAdapter<>();
        response.invoke(callbackAdapter);
        ResultSubscriber subscriber = new ResultSubscriber("queryCashBack", callbackAdapter);
        ApiSubscriber disposableSubscriber = new ApiSubscriber(subscriber, obs);
        RequestExecutor.INSTANCE.execute(disposableSubscriber);
    }

    /**
     * Same flow again with a QueryProfitRequest, and a null requestPage is passed through
     * unchecked here too.
     */
    @Override
    public void queryProfitDetails(QueryProfitRequest data, RequestPage requestPage, Function1<? super CallbackAdapter<CommonResponse<List<QueryDetailResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(response, "response");
        CommonRequest<QueryProfitRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), data, requestPage);
        // Profit details come from queryAgentProfit.
        Observable<CommonResponse<List<QueryDetailResponse>>> obs = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryAgentProfit(req), this.lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(obs, "HttpRxObservable.getObse…(req), lifecycleProvider)");
        CallbackAdapter<CommonResponse<List<QueryDetailResponse>>> callbackAdapter = new CallbackAdapter<>();
        response.invoke(callbackAdapter);
        ResultSubscriber subscriber = new ResultSubscriber("queryProfit", callbackAdapter);
        ApiSubscriber disposableSubscriber = new ApiSubscriber(subscriber, obs);
        RequestExecutor.INSTANCE.execute(disposableSubscriber);
    }

    /**
     * Organisation award details are fetched through queryAgentRewardInfo, so look for that
     * service method, not one named after organisation awards.
     */
    @Override
    public void queryOrgAwardDetails(QueryOrgAwardRequest data, RequestPage requestPage, Function1<? super CallbackAdapter<CommonResponse<List<QueryDetailResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(response, "response");
        CommonRequest<QueryOrgAwardRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), data, requestPage);
        Observable<CommonResponse<List<QueryDetailResponse>>> obs = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryAgentRewardInfo(req), this.lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(obs, "HttpRxObservable.getObse…(req), lifecycleProvider)");
        CallbackAdapter<CommonResponse<List<QueryDetailResponse>>> callbackAdapter = new CallbackAdapter<>();
        response.invoke(callbackAdapter);
        // Each query uses its own label with its own adapter, so results from concurrent calls
        // stay on separate callbacks.
        ResultSubscriber subscriber = new ResultSubscriber("queryOrgAward", callbackAdapter);
        ApiSubscriber disposableSubscriber = new ApiSubscriber(subscriber, obs);
        // Returns right after the hand-off, and the list reaches the caller later through the
        // adapter.
        RequestExecutor.INSTANCE.execute(disposableSubscriber);
    }
}
