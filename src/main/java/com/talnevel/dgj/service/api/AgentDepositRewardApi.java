/*
 * Sends one paged query for agent deposit rewards and hands the result to a callback adapter that
 * the caller sets up. The query method wraps the caller's data and page in a CommonRequest. It
 * turns the API service call into an Observable bound to the stored lifecycle provider and lets
 * the caller configure a fresh CallbackAdapter. It then gives a subscriber built from that adapter
 * to RequestExecutor. The method returns nothing, so the adapter is the caller's only handle on
 * the result.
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
import com.talnevel.dgj.entity.request.QueryAgentDepositRewardRequest;
import com.talnevel.dgj.entity.response.QueryAgentDepositRewardResponse;
import com.talnevel.dgj.net.api.RequestExecutor;
import com.talnevel.dgj.api.ApiClient;
import com.talnevel.dgj.util.RequestMetaFactory;

import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * A service to provide agent deposit reward api.
 */
public final class AgentDepositRewardApi implements AgentRewardService {
    /**
     * The RxLifecycle provider that each request's Observable is built with; it is fixed at
     * construction and shared by every call on this instance.
     */
    private final LifecycleProvider<?> lifecycleProvider;

    public AgentDepositRewardApi(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * Only data and response are null-checked, and requestPage goes into the request as given,
     * null included.
     */
    @Override
    public void queryAgentDepositReward(QueryAgentDepositRewardRequest data, RequestPage requestPage, Function1<? super CallbackAdapter<CommonResponse<List<QueryAgentDepositRewardResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(response, "response");
        // The request meta comes from RequestMetaFactory with an empty code argument, and data and
        // page travel together in one CommonRequest.
        CommonRequest<QueryAgentDepositRewardRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), data, requestPage);
        Observable<CommonResponse<List<QueryAgentDepositRewardResponse>>> obs = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryAgentDepositReward(req), this.lifecycleProvider);
        // Throws with this message if getObservable returned null, before any adapter is created
        // or the caller is called back.
        Intrinsics.checkExpressionValueIsNotNull(obs, "HttpRxObservable.getObse…(req), lifecycleProvider)");
        CallbackAdapter<CommonResponse<List<QueryAgentDepositRewardResponse>>> callbackAdapter = new CallbackAdapter<>();
        // The caller configures the adapter here, before the subscriber exists and before the
        // request is executed, so its handlers are set before any result can be delivered.
        response.invoke(callbackAdapter);
        ResultSubscriber subscriber = new ResultSubscriber("queryAgentDepositReward", callbackAdapter);
        ApiSubscriber disposableSubscriber = new ApiSubscriber(subscriber, obs);
        // Execution is handed off here, and this method returns without waiting for the response.
        RequestExecutor.INSTANCE.execute(disposableSubscriber);
    }
}
