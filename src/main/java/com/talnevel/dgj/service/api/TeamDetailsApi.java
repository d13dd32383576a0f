/*
 * Queries team details for one relation type, organisation and time range, either as a paged list
 * of TeamDetails or as a single TeamDetailsResponse. Both methods take the same six filter strings
 * and build an identical TeamDetailsRequest from them. The list query also wraps pageNo and
 * pageSize in a RequestPage and calls selectServeAgentList, while the summary query sends no page
 * and calls selectServeAgentStat. Each one builds an Observable bound to the shared lifecycle
 * provider, lets the caller configure a new CallbackAdapter, and hands a subscriber for it to
 * RequestExecutor.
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
import com.talnevel.dgj.entity.request.TeamDetailsRequest;
import com.talnevel.dgj.entity.response.TeamDetails;
import com.talnevel.dgj.entity.response.TeamDetailsResponse;
import com.talnevel.dgj.net.api.RequestExecutor;
import com.talnevel.dgj.api.ApiClient;
import com.talnevel.dgj.util.RequestMetaFactory;

import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * A service to provide team details api.
 */
public final class TeamDetailsApi implements TeamDetailsService {
    /**
     * Shared by both queries, so each request's Observable is bound to this same provider.
     */
    private final LifecycleProvider<?> lifecycleProvider;

    public TeamDetailsApi(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * <p>
     *  Request the team details service api.
     * </p>
     * @param relationType The relationType.
     * @param orgId The org id.
     * @param timeType The time type.
     * @param begin The request begin time.
     * @param end The request end time.
     * @param orderType The order type
     * @param pageNo The page no.
     * @param pageSize The page size
     * @param response The callback method.
     */
    @Override
    public void queryTeamDetailsList(String relationType, String orgId, String timeType, String begin, String end, String orderType, int pageNo, int pageSize, Function1<? super CallbackAdapter<CommonResponse<List<TeamDetails>>>, Unit> response) {
        // Every string filter and the callback must be non-null. pageNo and pageSize are
        // primitives and are not range-checked, so zero or negative values go to the server as
        // given.
        Intrinsics.checkParameterIsNotNull(relationType, "relationType");
        Intrinsics.checkParameterIsNotNull(orgId, "orgId");
        Intrinsics.checkParameterIsNotNull(timeType, "timeType");
        Intrinsics.checkParameterIsNotNull(begin, "begin");
        Intrinsics.checkParameterIsNotNull(end, "end");
        Intrinsics.checkParameterIsNotNull(orderType, "orderType");
        Intrinsics.checkParameterIsNotNull(response, "response");
        // The filters go into the request in the same order as the parameters, so a swapped begin
        // and end is sent as is.
        TeamDetailsRequest data = new TeamDetailsRequest(relationType, orgId, timeType, begin, end, orderType);
        // Paging is built here from the two ints, so callers pass numbers rather than a
        // RequestPage, unlike the paged queries in TradeDetailApi.
        RequestPage requestPage = new RequestPage(pageNo, pageSize);
        CommonRequest<TeamDetailsRequest> commonRequest = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), data, requestPage);
        // Results come back as a list of TeamDetails for the requested page.
        Observable<CommonResponse<List<TeamDetails>>> observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectServeAgentList(commonRequest), this.lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");
        CallbackAdapter<CommonResponse<List<TeamDetails>>> callbackAdapter = new CallbackAdapter<>();
        // The caller configures the adapter before the subscriber exists, so its handlers are set
        // before execution starts.
        response.invoke(callbackAdapter);
        ResultSubscriber subscriber = new ResultSubscriber("teamDetails", callbackAdapter);
        ApiSubscriber apiSubscriber = new ApiSubscriber(subscriber, observable);
        RequestExecutor.INSTANCE.execute(apiSubscriber);
    }

    /**
     * Takes the same filters as queryTeamDetailsList but no page, and returns one
     * TeamDetailsResponse rather than a list.
     */
    @Override
    public void queryTeamDetails(String relationType, String orgId, String timeType, String begin, String end, String orderType, Function1<? super CallbackAdapter<CommonResponse<TeamDetailsResponse>>, Unit> response) {
        // Same null checks as the list query, so a null filter throws before the request is built.
        Intrinsics.checkParameterIsNotNull(relationType, "relationType");
        Intrinsics.checkParameterIsNotNull(orgId, "orgId");
        Intrinsics.checkParameterIsNotNull(timeType, "timeType");
        Intrinsics.checkParameterIsNotNull(begin, "begin");
        Intrinsics.checkParameterIsNotNull(end, "end");
        Intrinsics.checkParameterIsNotNull(orderType, "orderType");
        Intrinsics.checkParameterIsNotNull(response, "response");
        TeamDetailsRequest data = new TeamDetailsRequest(relationType, orgId, timeType, begin, end, orderType);
        // The page slot is null here, and the extra 4 and null arguments pick the CommonRequest
        // constructor used for calls with no page.
        CommonRequest<TeamDetailsRequest> commonRequest = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), data, null, 4, null);
        // The only differences in the call path from the list query are this selectServeAgentStat
        // call and the missing page.
        Observable<CommonResponse<TeamDetailsResponse>> observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectServeAgentStat(commonRequest), this.lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");
        CallbackAdapter<CommonResponse<TeamDetailsResponse>> callbackAdapter = new CallbackAdapter<>();
        response.invoke(callbackAdapter);
        // The label differs from the list query's, and each call gets its own adapter and
        // subscriber, so callbacks from the two queries are kept apart.
        ResultSubscriber subscriber = new ResultSubscriber("teamDetailsTotal", callbackAdapter);
        ApiSubscriber apiSubscriber = new ApiSubscriber(subscriber, observable);
        RequestExecutor.INSTANCE.execute(apiSubscriber);
    }
}
