/*
 * Loads a single service-home details record for a relation type and organisation id and delivers
 * it through a callback adapter. queryServiceHomeDetails packs both strings into a
 * ServiceHomeDetailsRequest and wraps that in a CommonRequest with no page. It turns the API
 * service's selectAgentServe call into an Observable bound to the stored lifecycle provider. The
 * caller configures a fresh adapter, then a ResultSubscriber and ApiSubscriber built around it are
 * handed to RequestExecutor.
 */
package com.talnevel.dgj.service.api;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.callback.ResultSubscriber;
import com.talnevel.dgj.core.http.rx.ApiSubscriber;
import com.talnevel.dgj.core.http.rx.observable.HttpRxObservable;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.ServiceHomeDetailsRequest;
import com.talnevel.dgj.entity.response.ServiceHomeDetailsResponse;
import com.talnevel.dgj.net.api.RequestExecutor;
import com.talnevel.dgj.api.ApiClient;
import com.talnevel.dgj.util.RequestMetaFactory;

import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A service to provide the service home detail api.
 */
public final class ServiceHomeApi implements ServiceHomeService {
    /**
     * The lifecycle provider that every Observable this service builds is bound to.
     */
    private final LifecycleProvider<?> lifecycleProvider;

    public ServiceHomeApi(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * <p>
     *  Request the service home details api.
     * </p>
     * @param relationType The relationType.
     * @param orgId The org id.
     * @param response The callback method.
     */
    @Override
    public void queryServiceHomeDetails(String relationType, String orgId, Function1<? super CallbackAdapter<CommonResponse<ServiceHomeDetailsResponse>>, Unit> response) {
        // All three arguments are required, and any null throws here, before a request object
        // exists.
        Intrinsics.checkParameterIsNotNull(relationType, "relationType");
        Intrinsics.checkParameterIsNotNull(orgId, "orgId");
        Intrinsics.checkParameterIsNotNull(response, "response");
        ServiceHomeDetailsRequest data = new ServiceHomeDetailsRequest(relationType, orgId);
        // The response type is a single object, not a list, and no page is sent.
        CommonRequest<ServiceHomeDetailsRequest> commonReq = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), data, null, 4, null);
        Observable<CommonResponse<ServiceHomeDetailsResponse>> obs = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectAgentServe(commonReq), this.lifecycleProvider);
        // Stops with an exception if getObservable returned null, so the caller is never handed an
        // adapter for a request that cannot run.
        Intrinsics.checkExpressionValueIsNotNull(obs, "HttpRxObservable.getObse…(req), lifecycleProvider)");
        CallbackAdapter<CommonResponse<ServiceHomeDetailsResponse>> callbackAdapter = new CallbackAdapter<>();
        // The caller's function runs synchronously on the fresh adapter, so any handlers it sets
        // are in place before the request starts.
        response.invoke(callbackAdapter);
        ResultSubscriber subscriber = new ResultSubscriber("serviceHomeDetails", callbackAdapter);
        ApiSubscriber apiSubscriber = new ApiSubscriber(subscriber, obs);
        // The method returns as soon as the subscriber is handed to the executor.
        RequestExecutor.INSTANCE.execute(apiSubscriber);
    }
}
