/*
 * Sends performance-reporting queries to the remote API, one public method per endpoint, and every
 * method follows the same pipeline. A method null-checks its arguments, wraps the typed params
 * with fresh metadata in a CommonRequest, and builds an Observable from the ApiClient service call
 * through HttpRxObservable with the stored lifecycle provider. It then creates a CallbackAdapter,
 * lets the caller's response function configure it, and wraps it in a ResultSubscriber with a
 * per-method label and an ApiSubscriber that RequestExecutor runs. The lifecycle provider is the
 * only state: it is set once in the constructor and shared by every call. No method returns a
 * value, so results reach the caller only through the adapter it configured.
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
import com.talnevel.dgj.entity.request.AccountPerformanceDetailRequest;
import com.talnevel.dgj.entity.request.OrgPerformanceDetailRequest;
import com.talnevel.dgj.entity.request.OrgPerformanceListRequest;
import com.talnevel.dgj.entity.request.OrgPerformanceRequest;
import com.talnevel.dgj.entity.request.PerformanceTotalDetailRequest;
import com.talnevel.dgj.entity.request.PerformanceTotalRequest;
import com.talnevel.dgj.entity.request.SelectAgentTotalAmountRequest;
import com.talnevel.dgj.entity.request.ShopPerformanceDetailRequest;
import com.talnevel.dgj.entity.request.ShopPerformanceListRequest;
import com.talnevel.dgj.entity.request.ShopPerformanceRequest;
import com.talnevel.dgj.entity.response.OrgPerformanceDetailResponse;
import com.talnevel.dgj.entity.response.OrgPerformanceItemResponse;
import com.talnevel.dgj.entity.response.OrgPerformanceResponse;
import com.talnevel.dgj.entity.response.OrgPerformanceStatResponse;
import com.talnevel.dgj.entity.response.PerformanceTotalDetailResponse;
import com.talnevel.dgj.entity.response.PerformanceTotalResponse;
import com.talnevel.dgj.entity.response.SelectAgentNameResponse;
import com.talnevel.dgj.entity.response.SelectAgentTotalAmountResponse;
import com.talnevel.dgj.entity.response.ShopPerformanceItemResponse;
import com.talnevel.dgj.entity.response.ShopPerformanceResponse;

import java.util.List;

import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * The only field is final, so one instance can issue any number of queries, and each of them is
 * bound to the same lifecycle provider.
 */
public final class PerformanceService {

    /**
     * Passed to HttpRxObservable.getObservable on every request, so all requests from one instance
     * share whatever lifecycle this provider supplies.
     */
    private final LifecycleProvider<?> lifecycleProvider;

    /**
     * Stores the provider as given, with no runtime null check of the kind the query methods apply
     * to their own arguments.
     */
    public PerformanceService(@NotNull LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * The pattern the other methods repeat: sends the params to the queryPerformanceHome endpoint
     * and reports a single PerformanceTotalResponse. The response function is how the caller
     * attaches its handling to the adapter, and it runs synchronously on the calling thread.
     */
    public void queryPerformanceTotal(@NotNull PerformanceTotalRequest params, @NotNull Function1<? super CallbackAdapter<CommonResponse<PerformanceTotalResponse>>, Unit> response) {
        // Each check throws before any metadata, request or adapter is built, so a null argument
        // never reaches the network layer and the caller's response function is never invoked.
        Intrinsics.checkParameterIsNotNull(params, "params");
        Intrinsics.checkParameterIsNotNull(response, "response");

        // Metadata is created anew on each call from an empty-string argument; nothing from an
        // earlier request is reused.
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // Non-paged request: the third argument, the page slot, is null, unlike the list methods,
        // which pass a RequestPage to the three-argument constructor.
        CommonRequest<PerformanceTotalRequest> request = new CommonRequest<>(meta, params, null, 4, null);
        // Combines the endpoint call with the lifecycle provider into the observable that the
        // ApiSubscriber below consumes.
        Observable<CommonResponse<PerformanceTotalResponse>> observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryPerformanceHome(request), lifecycleProvider);
        // A new adapter on each call, so handlers configured for one request are never shared with
        // another request.
        CallbackAdapter<CommonResponse<PerformanceTotalResponse>> callback = new CallbackAdapter<>();
        // Order matters: the caller configures the adapter here, before the subscriber exists and
        // before RequestExecutor runs it. If the response function throws, execution stops here
        // and no request is sent.
        response.invoke(callback);
        // Each method passes its own label string. Here the label follows the method's name rather
        // than that of the queryPerformanceHome endpoint it calls.
        ApiSubscriber<CommonResponse<PerformanceTotalResponse>> subscriber = new ApiSubscriber<>(new ResultSubscriber<>("performanceTotal", callback), observable);
        // Last step. The outcome is delivered only through the adapter the caller configured
        // above.
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Account-level detail from queryPerformanceDetails. It yields OrgPerformanceDetailResponse,
     * the same type as the four other detail methods here, so one adapter type fits all five
     * detail queries.
     */
    public void queryAccountPerformanceDetail(@NotNull AccountPerformanceDetailRequest params, @NotNull Function1<? super CallbackAdapter<CommonResponse<OrgPerformanceDetailResponse>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        Intrinsics.checkParameterIsNotNull(response, "response");

        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<AccountPerformanceDetailRequest> request = new CommonRequest<>(meta, params, null, 4, null);
        Observable<CommonResponse<OrgPerformanceDetailResponse>> observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryPerformanceDetails(request), lifecycleProvider);
        CallbackAdapter<CommonResponse<OrgPerformanceDetailResponse>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        // The label performanceStatDetail matches neither this method's name nor the endpoint, so
        // searching for either will not find it.
        ApiSubscriber<CommonResponse<OrgPerformanceDetailResponse>> subscriber = new ApiSubscriber<>(new ResultSubscriber<>("performanceStatDetail", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Org-level total from the selectAgentTeamPerformanceDetails endpoint; the result is a single
     * OrgPerformanceResponse, not a list.
     */
    public void queryOrgPerformanceTotal(@NotNull OrgPerformanceRequest params, @NotNull Function1<? super CallbackAdapter<CommonResponse<OrgPerformanceResponse>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        Intrinsics.checkParameterIsNotNull(response, "response");

        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<OrgPerformanceRequest> request = new CommonRequest<>(meta, params, null, 4, null);
        Observable<CommonResponse<OrgPerformanceResponse>> observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectAgentTeamPerformanceDetails(request), lifecycleProvider);
        CallbackAdapter<CommonResponse<OrgPerformanceResponse>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber<CommonResponse<OrgPerformanceResponse>> subscriber = new ApiSubscriber<>(new ResultSubscriber<>("orgPerformanceTotal", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Paged variant: besides the params it takes a RequestPage and yields a list of
     * OrgPerformanceItemResponse.
     */
    public void queryOrgPerformanceList(@NotNull OrgPerformanceListRequest params, @NotNull RequestPage page, @NotNull Function1<? super CallbackAdapter<CommonResponse<List<OrgPerformanceItemResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        // The page is checked as well because it goes straight into the request, so a null page
        // throws here instead of being sent.
        Intrinsics.checkParameterIsNotNull(page, "page");
        Intrinsics.checkParameterIsNotNull(response, "response");

        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // The three-argument constructor carries the page, so each call fetches only the page the
        // caller passes, and reading further means calling again with another RequestPage.
        CommonRequest<OrgPerformanceListRequest> request = new CommonRequest<>(meta, params, page);
        Observable<CommonResponse<List<OrgPerformanceItemResponse>>> observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectTeamPerformanceHome(request), lifecycleProvider);
        CallbackAdapter<CommonResponse<List<OrgPerformanceItemResponse>>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber<CommonResponse<List<OrgPerformanceItemResponse>>> subscriber = new ApiSubscriber<>(new ResultSubscriber<>("orgPerformanceList", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Reuses PerformanceTotalRequest, the params type of queryPerformanceTotal, but targets
     * queryTeamPerformanceMachines and yields an OrgPerformanceStatResponse, so one params object
     * can feed both calls.
     */
    public void queryOrgPerformanceTotalStat(@NotNull PerformanceTotalRequest params, @NotNull Function1<? super CallbackAdapter<CommonResponse<OrgPerformanceStatResponse>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        Intrinsics.checkParameterIsNotNull(response, "response");

        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<PerformanceTotalRequest> request = new CommonRequest<>(meta, params, null, 4, null);
        Observable<CommonResponse<OrgPerformanceStatResponse>> observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryTeamPerformanceMachines(request), lifecycleProvider);
        CallbackAdapter<CommonResponse<OrgPerformanceStatResponse>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber<CommonResponse<OrgPerformanceStatResponse>> subscriber = new ApiSubscriber<>(new ResultSubscriber<>("orgPerformanceTotalStat", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * This method and queryPerformanceOrgDetail take the same OrgPerformanceDetailRequest and
     * return the same type. They differ only in endpoint (selectTeamPerformanceDetails here,
     * selectTeamAgentPerformanceDetails there) and in label, so choosing one of them means
     * choosing the endpoint.
     */
    public void queryPerformanceDetail(@NotNull OrgPerformanceDetailRequest params, @NotNull Function1<? super CallbackAdapter<CommonResponse<OrgPerformanceDetailResponse>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        Intrinsics.checkParameterIsNotNull(response, "response");

        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<OrgPerformanceDetailRequest> request = new CommonRequest<>(meta, params, null, 4, null);
        Observable<CommonResponse<OrgPerformanceDetailResponse>> observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectTeamPerformanceDetails(request), lifecycleProvider);
        CallbackAdapter<CommonResponse<OrgPerformanceDetailResponse>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber<CommonResponse<OrgPerformanceDetailResponse>> subscriber = new ApiSubscriber<>(new ResultSubscriber<>("performanceDetail", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    public void queryPerformanceOrgDetail(@NotNull OrgPerformanceDetailRequest params, @NotNull Function1<? super CallbackAdapter<CommonResponse<OrgPerformanceDetailResponse>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        Intrinsics.checkParameterIsNotNull(response, "response");

        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<OrgPerformanceDetailRequest> request = new CommonRequest<>(meta, params, null, 4, null);
        // The only line, besides the label, that sets this method apart from
        // queryPerformanceDetail above.
        Observable<CommonResponse<OrgPerformanceDetailResponse>> observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectTeamAgentPerformanceDetails(request), lifecycleProvider);
        CallbackAdapter<CommonResponse<OrgPerformanceDetailResponse>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber<CommonResponse<OrgPerformanceDetailResponse>> subscriber = new ApiSubscriber<>(new ResultSubscriber<>("performanceOrgDetail", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Shop total: ShopPerformanceRequest goes to selectOrgCollect and comes back as one
     * ShopPerformanceResponse.
     */
    public void queryShopPerformanceTotal(@NotNull ShopPerformanceRequest params, @NotNull Function1<? super CallbackAdapter<CommonResponse<ShopPerformanceResponse>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        Intrinsics.checkParameterIsNotNull(response, "response");

        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<ShopPerformanceRequest> request = new CommonRequest<>(meta, params, null, 4, null);
        Observable<CommonResponse<ShopPerformanceResponse>> observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectOrgCollect(request), lifecycleProvider);
        CallbackAdapter<CommonResponse<ShopPerformanceResponse>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber<CommonResponse<ShopPerformanceResponse>> subscriber = new ApiSubscriber<>(new ResultSubscriber<>("shopPerformanceTotal", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Paged shop list from selectShopList. As in queryOrgPerformanceList, a null page is rejected
     * before anything is sent.
     */
    public void queryShopPerformanceList(@NotNull ShopPerformanceListRequest params, @NotNull RequestPage page, @NotNull Function1<? super CallbackAdapter<CommonResponse<List<ShopPerformanceItemResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        Intrinsics.checkParameterIsNotNull(page, "page");
        Intrinsics.checkParameterIsNotNull(response, "response");

        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // The page travels inside the request, so every page needs a separate call with its own
        // RequestPage.
        CommonRequest<ShopPerformanceListRequest> request = new CommonRequest<>(meta, params, page);
        Observable<CommonResponse<List<ShopPerformanceItemResponse>>> observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectShopList(request), lifecycleProvider);
        CallbackAdapter<CommonResponse<List<ShopPerformanceItemResponse>>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber<CommonResponse<List<ShopPerformanceItemResponse>>> subscriber = new ApiSubscriber<>(new ResultSubscriber<>("shopPerformanceList", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * The same pairing as the team details: this method and queryPerformanceMerchantDetail share
     * ShopPerformanceDetailRequest and OrgPerformanceDetailResponse and differ only in endpoint
     * and label.
     */
    public void queryPerformanceShopDetail(@NotNull ShopPerformanceDetailRequest params, @NotNull Function1<? super CallbackAdapter<CommonResponse<OrgPerformanceDetailResponse>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        Intrinsics.checkParameterIsNotNull(response, "response");

        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<ShopPerformanceDetailRequest> request = new CommonRequest<>(meta, params, null, 4, null);
        Observable<CommonResponse<OrgPerformanceDetailResponse>> observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectOrgCollectList(request), lifecycleProvider);
        CallbackAdapter<CommonResponse<OrgPerformanceDetailResponse>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber<CommonResponse<OrgPerformanceDetailResponse>> subscriber = new ApiSubscriber<>(new ResultSubscriber<>("performanceShopDetail", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    public void queryPerformanceMerchantDetail(@NotNull ShopPerformanceDetailRequest params, @NotNull Function1<? super CallbackAdapter<CommonResponse<OrgPerformanceDetailResponse>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        Intrinsics.checkParameterIsNotNull(response, "response");

        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<ShopPerformanceDetailRequest> request = new CommonRequest<>(meta, params, null, 4, null);
        // Calls selectShopTransInfo rather than the selectOrgCollectList used by
        // queryPerformanceShopDetail; that endpoint is the only difference apart from the label.
        Observable<CommonResponse<OrgPerformanceDetailResponse>> observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectShopTransInfo(request), lifecycleProvider);
        CallbackAdapter<CommonResponse<OrgPerformanceDetailResponse>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber<CommonResponse<OrgPerformanceDetailResponse>> subscriber = new ApiSubscriber<>(new ResultSubscriber<>("performanceMerchantDetail", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Paged list of PerformanceTotalDetailResponse from selectTotalAmountDayOrMonth; the page is
     * null-checked and placed in the request like the other list methods.
     */
    public void queryPerformanceTotalDetail(@NotNull PerformanceTotalDetailRequest params, @NotNull RequestPage page, @NotNull Function1<? super CallbackAdapter<CommonResponse<List<PerformanceTotalDetailResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        Intrinsics.checkParameterIsNotNull(page, "page");
        Intrinsics.checkParameterIsNotNull(response, "response");

        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<PerformanceTotalDetailRequest> request = new CommonRequest<>(meta, params, page);
        Observable<CommonResponse<List<PerformanceTotalDetailResponse>>> observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectTotalAmountDayOrMonth(request), lifecycleProvider);
        CallbackAdapter<CommonResponse<List<PerformanceTotalDetailResponse>>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber<CommonResponse<List<PerformanceTotalDetailResponse>>> subscriber = new ApiSubscriber<>(new ResultSubscriber<>("performanceTotalDetail", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * This method and querySelectAgentName take the same SelectAgentTotalAmountRequest, so one
     * params object can drive both queries.
     */
    public void querySelectAgentTotalAmount(@NotNull SelectAgentTotalAmountRequest params, @NotNull Function1<? super CallbackAdapter<CommonResponse<SelectAgentTotalAmountResponse>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        Intrinsics.checkParameterIsNotNull(response, "response");

        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<SelectAgentTotalAmountRequest> request = new CommonRequest<>(meta, params, null, 4, null);
        Observable<CommonResponse<SelectAgentTotalAmountResponse>> observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectAgentTotalAmount(request), lifecycleProvider);
        CallbackAdapter<CommonResponse<SelectAgentTotalAmountResponse>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber<CommonResponse<SelectAgentTotalAmountResponse>> subscriber = new ApiSubscriber<>(new ResultSubscriber<>("selectAgentTotalAmount", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Identical to querySelectAgentName in PerformanceTurnService in endpoint, params, response
     * type and label. A change to one copy is not picked up by the other.
     */
    public void querySelectAgentName(@NotNull SelectAgentTotalAmountRequest params, @NotNull Function1<? super CallbackAdapter<CommonResponse<SelectAgentNameResponse>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        Intrinsics.checkParameterIsNotNull(response, "response");

        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<SelectAgentTotalAmountRequest> request = new CommonRequest<>(meta, params, null, 4, null);
        // Sends the request to selectAgentName, not selectAgentTotalAmount, even though the params
        // type carries the other endpoint's name.
        Observable<CommonResponse<SelectAgentNameResponse>> observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectAgentName(request), lifecycleProvider);
        CallbackAdapter<CommonResponse<SelectAgentNameResponse>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber<CommonResponse<SelectAgentNameResponse>> subscriber = new ApiSubscriber<>(new ResultSubscriber<>("selectAgentName", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }
}
