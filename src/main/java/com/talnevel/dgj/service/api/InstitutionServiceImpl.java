/*
 * Sends requests to a remote API and routes each reply to a caller-configured callback adapter.
 * Every public method follows the same chain: build a RequestMeta, wrap the caller's payload in a
 * CommonRequest, get the matching call from ApiClient's service, wrap it through HttpRxObservable
 * with the shared lifecycle provider, then execute it through RequestExecutor inside a
 * ResultSubscriber and ApiSubscriber. The only state is the lifecycle provider, set once in the
 * constructor and used by all eleven calls. Nothing is returned, so results reach the caller only
 * through the CallbackAdapter it receives.
 */
package com.talnevel.dgj.service.api;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.callback.ResultSubscriber;
import com.talnevel.dgj.core.http.rx.ApiSubscriber;
import com.talnevel.dgj.core.http.rx.observable.HttpRxObservable;
import com.talnevel.dgj.entity.common.CommonBlankRequest;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestMeta;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.DirectPermissionLoginRequest;
import com.talnevel.dgj.entity.request.InstitutionRateRecordDetailsRequest;
import com.talnevel.dgj.entity.request.ModifyInstitutionsRateRequest;
import com.talnevel.dgj.entity.request.MyInstitutionRequest;
import com.talnevel.dgj.entity.response.DirectPermissionStatusResponse;
import com.talnevel.dgj.entity.response.InstitutionRateIntervalResponse;
import com.talnevel.dgj.entity.response.InstitutionRateRecordDetailsResponse;
import com.talnevel.dgj.entity.response.InstitutionRateRecordResponse;
import com.talnevel.dgj.entity.response.Institutions;
import com.talnevel.dgj.entity.response.InstitutionsDetailsResponse;
import com.talnevel.dgj.entity.response.InstitutionsRateResponse;
import com.talnevel.dgj.entity.response.MyInstitutionResponse;
import com.talnevel.dgj.entity.response.TeamDirectlyResponse;
import com.talnevel.dgj.net.api.RequestExecutor;
import com.talnevel.dgj.api.ApiClient;
import com.talnevel.dgj.util.RequestMetaFactory;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Final implementation of InstitutionService whose methods differ only in payload type, service
 * call, response type and the tag string given to ResultSubscriber.
 */
public final class InstitutionServiceImpl implements InstitutionService {

    /**
     * Passed to HttpRxObservable.getObservable on every call, so each request observable is built
     * against this one lifecycle; it is never reassigned.
     */
    private final LifecycleProvider<?> lifecycleProvider;

    /**
     * Stores the provider without a null check, so a null provider would only surface when a
     * request is built.
     */
    public InstitutionServiceImpl(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * Paged request: it is one of only two methods that send a RequestPage, built from pageIndex
     * and pageSize exactly as given, with no range check here.
     */
    @Override
    public void queryMyInstitutions(MyInstitutionRequest data, int pageIndex, int pageSize, Function1<? super CallbackAdapter<CommonResponse<List<MyInstitutionResponse>>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // The page travels inside the CommonRequest through the three-argument constructor, unlike
        // the non-paged methods, which use the five-argument form with a null page.
        RequestPage page = new RequestPage(pageIndex, pageSize);
        CommonRequest req = new CommonRequest<>(meta, data, page);
        // Only the call object from the service and the lifecycle provider go into the wrapper,
        // and the raw Observable it returns is what the subscriber below consumes.
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectAgentInfo(req), lifecycleProvider);
        CallbackAdapter<CommonResponse<List<MyInstitutionResponse>>> callback = new CallbackAdapter<>();
        // The caller's function gets the empty adapter before the subscriber is built or executed,
        // so whatever it sets on the adapter is already in place when the request is handed to
        // RequestExecutor.
        response.invoke(callback);
        // The ResultSubscriber tag differs in every method of this class, and the adapter passed
        // here is the same instance the caller just configured.
        ApiSubscriber subscriber = new ApiSubscriber<>(new ResultSubscriber<>("myBodyModel", callback), observable);
        // The final step in every method; no result is returned from this method, so completion or
        // failure reaches the caller only through the adapter.
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Same flow and paging as queryMyInstitutions, but it calls selectTeamDirectlyAgentInfo and
     * expects a list of TeamDirectlyResponse.
     */
    @Override
    public void queryTeamDirectly(MyInstitutionRequest data, int pageIndex, int pageSize, Function1<? super CallbackAdapter<CommonResponse<List<TeamDirectlyResponse>>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        RequestPage page = new RequestPage(pageIndex, pageSize);
        CommonRequest req = new CommonRequest<>(meta, data, page);
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectTeamDirectlyAgentInfo(req), lifecycleProvider);
        CallbackAdapter<CommonResponse<List<TeamDirectlyResponse>>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber subscriber = new ApiSubscriber<>(new ResultSubscriber<>("directlyModel", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Single-object lookup keyed by the CommonOrgIdReq payload; no page is sent.
     */
    @Override
    public void queryInstitutionDetails(CommonOrgIdReq data, Function1<? super CallbackAdapter<CommonResponse<InstitutionsDetailsResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // Non-paged form: null goes in the page slot, and the same constant 4 and trailing null
        // appear in every non-paged method here.
        CommonRequest<CommonOrgIdReq> req = new CommonRequest<>(meta, data, null, 4, null);
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectAgentInfoByOrgId(req), lifecycleProvider);
        CallbackAdapter<CommonResponse<InstitutionsDetailsResponse>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber subscriber = new ApiSubscriber<>(new ResultSubscriber<>("institutionsDetailsModel", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Same shape as queryInstitutionDetails but calls selectAgentRateInfo and yields an
     * InstitutionsRateResponse.
     */
    @Override
    public void queryInstitutionsRate(CommonOrgIdReq data, Function1<? super CallbackAdapter<CommonResponse<InstitutionsRateResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<CommonOrgIdReq> req = new CommonRequest<>(meta, data, null, 4, null);
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectAgentRateInfo(req), lifecycleProvider);
        CallbackAdapter<CommonResponse<InstitutionsRateResponse>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber subscriber = new ApiSubscriber<>(new ResultSubscriber<>("institutionsRateModel", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Write call: the payload is a ModifyInstitutionsRateRequest, and the reply body is typed only
     * as Object, so callers should not expect a structured result.
     */
    @Override
    public void modifyInstitutionsRate(ModifyInstitutionsRateRequest data, Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<ModifyInstitutionsRateRequest> req = new CommonRequest<>(meta, data, null, 4, null);
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().updateAgentRateInfo(req), lifecycleProvider);
        CallbackAdapter<CommonResponse<Object>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber subscriber = new ApiSubscriber<>(new ResultSubscriber<>("modifyInstitutionsRateModel", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Fetches a list of InstitutionRateRecordResponse for the organisation in the payload; an
     * empty list still arrives through the adapter like any other result.
     */
    @Override
    public void queryInstitutionRateRecords(CommonOrgIdReq data, Function1<? super CallbackAdapter<CommonResponse<List<InstitutionRateRecordResponse>>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<CommonOrgIdReq> req = new CommonRequest<>(meta, data, null, 4, null);
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().viewAgentRateUpdateRecords(req), lifecycleProvider);
        CallbackAdapter<CommonResponse<List<InstitutionRateRecordResponse>>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber subscriber = new ApiSubscriber<>(new ResultSubscriber<>("institutionRateRecordModel", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Detail lookup for one record, driven by an InstitutionRateRecordDetailsRequest rather than
     * the organisation id request used by the list call.
     */
    @Override
    public void queryInstitutionRateRecordDetails(InstitutionRateRecordDetailsRequest data, Function1<? super CallbackAdapter<CommonResponse<InstitutionRateRecordDetailsResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<InstitutionRateRecordDetailsRequest> req = new CommonRequest<>(meta, data, null, 4, null);
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().viewAgentRateUpdateRecordDetail(req), lifecycleProvider);
        CallbackAdapter<CommonResponse<InstitutionRateRecordDetailsResponse>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber subscriber = new ApiSubscriber<>(new ResultSubscriber<>("institutionRateRecordDetailsModel", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Calls viewAgentRateAstrict with the organisation id payload and delivers an
     * InstitutionRateIntervalResponse.
     */
    @Override
    public void queryInstitutionRateInterval(CommonOrgIdReq data, Function1<? super CallbackAdapter<CommonResponse<InstitutionRateIntervalResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<CommonOrgIdReq> req = new CommonRequest<>(meta, data, null, 4, null);
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().viewAgentRateAstrict(req), lifecycleProvider);
        CallbackAdapter<CommonResponse<InstitutionRateIntervalResponse>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber subscriber = new ApiSubscriber<>(new ResultSubscriber<>("institutionRateInterval", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * The only method that takes no payload from the caller; it sends a freshly built
     * CommonBlankRequest instead.
     */
    @Override
    public void queryInstitutions(Function1<? super CallbackAdapter<CommonResponse<List<Institutions>>>, Unit> response) {
        // The only call in this class that passes a non-empty argument to createRequestMeta; every
        // other method passes an empty string.
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("100100401");
        CommonRequest<CommonBlankRequest> req = new CommonRequest<>(meta, new CommonBlankRequest(), null, 4, null);
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectAgents(req), lifecycleProvider);
        CallbackAdapter<CommonResponse<List<Institutions>>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber subscriber = new ApiSubscriber<>(new ResultSubscriber<>("queryInstitutions", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Reads a status for the organisation in the payload through queryDirectlyAccessDataStatus and
     * delivers a DirectPermissionStatusResponse.
     */
    @Override
    public void queryDirectPermissionStatus(CommonOrgIdReq data, Function1<? super CallbackAdapter<CommonResponse<DirectPermissionStatusResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<CommonOrgIdReq> req = new CommonRequest<>(meta, data, null, 4, null);
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryDirectlyAccessDataStatus(req), lifecycleProvider);
        CallbackAdapter<CommonResponse<DirectPermissionStatusResponse>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber subscriber = new ApiSubscriber<>(new ResultSubscriber<>("directOrgPermissionStatus", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Counterpart write to queryDirectPermissionStatus: it sends a DirectPermissionLoginRequest to
     * updateDirectlyAccessDataStatus and, like modifyInstitutionsRate, types the reply body as
     * Object.
     */
    @Override
    public void submitDirectPermissionLogin(DirectPermissionLoginRequest data, Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<DirectPermissionLoginRequest> req = new CommonRequest<>(meta, data, null, 4, null);
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().updateDirectlyAccessDataStatus(req), lifecycleProvider);
        CallbackAdapter<CommonResponse<Object>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber subscriber = new ApiSubscriber<>(new ResultSubscriber<>("directOrgPermissionLogin", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }
}
