/*
 * Sends terminal-related API requests: each method wraps the caller's input in a CommonRequest,
 * gets an Observable from the ApiClient service, and hands it to RequestExecutor. Every method
 * follows the same sequence: build a RequestMeta, optionally a RequestPage, wrap the body, pass
 * the service call and the lifecycle provider to HttpRxObservable, create a CallbackAdapter, let
 * the caller's function configure it, then execute an ApiSubscriber built around a
 * ResultSubscriber. The only state shared between calls is the lifecycle provider given to the
 * constructor; every other object is created anew for each call. Methods return nothing, so
 * results reach the caller only through the adapter it was handed.
 */
package com.talnevel.dgj.service.api;

import com.talnevel.dgj.net.api.RequestExecutor;
import com.talnevel.dgj.api.ApiClient;
import com.talnevel.dgj.core.http.rx.ApiSubscriber;
import com.talnevel.dgj.core.http.rx.observable.HttpRxObservable;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.callback.ResultSubscriber;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestMeta;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.ChangeActivityRequest;
import com.talnevel.dgj.entity.request.GetActivityByDevNoRequest;
import com.talnevel.dgj.entity.request.GetActivityDevListRequest;
import com.talnevel.dgj.entity.request.MerchantRateRangeRequest;
import com.talnevel.dgj.entity.request.ModifyTerminalRateRequest;
import com.talnevel.dgj.entity.request.MyTerminalsRequest;
import com.talnevel.dgj.entity.request.PartnerTerminalsRequest;
import com.talnevel.dgj.entity.request.TerminalActivitiesRequest;
import com.talnevel.dgj.entity.request.TerminalDetailRequest;
import com.talnevel.dgj.entity.request.TerminalDetailsRequest;
import com.talnevel.dgj.entity.request.TerminalRateRequest;
import com.talnevel.dgj.entity.request.TerminalStatisticalRequest;
import com.talnevel.dgj.entity.request.TerminalsInOrgRequest;
import com.talnevel.dgj.entity.request.TransferAgentsRequest;
import com.talnevel.dgj.entity.request.TransferHistoryRequest;
import com.talnevel.dgj.entity.request.TransferTerminalOrderInfoRequest;
import com.talnevel.dgj.entity.request.TransferTerminalRequest;
import com.talnevel.dgj.entity.response.ModifyTerminalsActivityResponse;
import com.talnevel.dgj.entity.response.ModifyTerminalsAllResponse;
import com.talnevel.dgj.entity.response.MyTerminalsResponse;
import com.talnevel.dgj.entity.response.PartnerTerminalsResponse;
import com.talnevel.dgj.entity.response.TerminalActivitiesResponse;
import com.talnevel.dgj.entity.response.TerminalDetailResponse;
import com.talnevel.dgj.entity.response.TerminalDetails;
import com.talnevel.dgj.entity.response.TerminalDetailsResponse;
import com.talnevel.dgj.entity.response.TerminalRateInfoResponse;
import com.talnevel.dgj.entity.response.TerminalRateRangeResponse;
import com.talnevel.dgj.entity.response.TerminalStatisticalResponse;
import com.talnevel.dgj.entity.response.TerminalType;
import com.talnevel.dgj.entity.response.TerminalsInOrgResponse;
import com.talnevel.dgj.entity.response.TransferAgentsResponse;
import com.talnevel.dgj.entity.response.TransferHistoryInfo;
import com.talnevel.dgj.entity.response.TransferTerminalDetailResponse;
import com.talnevel.dgj.entity.response.TransferTerminalResponse;
import com.talnevel.dgj.util.RequestMetaFactory;
import com.trello.rxlifecycle2.LifecycleProvider;
import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Implements TerminalService by holding one lifecycle provider and reusing it for every request.
 * Each public method is independent of the others, so they can be called in any order and any
 * number of times; concurrent calls do not share adapters or subscribers.
 */
public final class TerminalServiceImpl implements TerminalService {

    /**
     * The provider is stored as given, without a null check here; every request method later
     * passes it to HttpRxObservable.getObservable.
     */
    public TerminalServiceImpl(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * Declared after the constructor but still assigned there, since final fields must be set
     * exactly once during construction; it is the only field and is read by every request method.
     */
    private final LifecycleProvider<?> lifecycleProvider;

    /**
     * Fetches one page of transfer history. Its steps are the template for all other methods in
     * this class, so a change to the sequence here usually has to be repeated in each of them.
     */
    @Override
    public void getTransferHistory(@NotNull TransferHistoryRequest request, int pageNum, int pageSize,
                                   @NotNull Function1<? super CallbackAdapter<CommonResponse<List<TransferHistoryInfo>>>, Unit> response) {
        // A fresh RequestMeta is built for each call from RequestMetaFactory with an empty string
        // argument; every method in this class passes the same argument.
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // pageNum and pageSize go into the page unchanged, with no range check here; zero or
        // negative values reach the request as given.
        RequestPage page = new RequestPage(pageNum, pageSize);
        // The three-argument CommonRequest carries paging; methods without page parameters use the
        // two-argument form instead.
        CommonRequest<TransferHistoryRequest> req = new CommonRequest<>(meta, request, page);
        // The service call queryAllotDeviceHistory only builds the Observable; the request is not
        // started until the subscriber is executed below.
        Observable<CommonResponse<List<TransferHistoryInfo>>> mObservable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryAllotDeviceHistory(req), lifecycleProvider);
        CallbackAdapter<CommonResponse<List<TransferHistoryInfo>>> callbackAdapter = new CallbackAdapter<CommonResponse<List<TransferHistoryInfo>>>();
        // The caller's function receives the adapter before the subscriber exists, so whatever it
        // sets on the adapter is in place before RequestExecutor starts the request. Moving this
        // line after execute would let results arrive before the caller has configured the
        // adapter.
        response.invoke(callbackAdapter);
        // The string "getTransferHistory" is passed to ResultSubscriber together with the adapter;
        // that subscriber is what links the response stream to the caller's adapter.
        ApiSubscriber<CommonResponse<List<TransferHistoryInfo>>> subscriber = new ApiSubscriber<CommonResponse<List<TransferHistoryInfo>>>(new ResultSubscriber<>("getTransferHistory", callbackAdapter), mObservable);
        // Execution is the last step and the method returns right after it, so completion is seen
        // only through the adapter.
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Lists one page of terminals by relation type, organisation id and order type; unlike most
     * methods, it builds the request body itself from three strings rather than taking a request
     * object.
     */
    @Override
    public void getTerminalDetails(@NotNull String relationType, @NotNull String orgId, @NotNull String orderType, int pageNum, int pageSize, @NotNull Function1<? super CallbackAdapter<CommonResponse<List<TerminalDetails>>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // The same three fields are used to build the body in getTerminalDetailsSummary, so a
        // caller wanting a list and its totals should pass identical values to both.
        TerminalDetailsRequest terminalDetailsRequest = new TerminalDetailsRequest(relationType, orgId, orderType);
        RequestPage page = new RequestPage(pageNum, pageSize);
        CommonRequest<TerminalDetailsRequest> req = new CommonRequest<>(meta, terminalDetailsRequest, page);
        // selectServeTerminalList is the paged counterpart of selectServeTerminalStat used by the
        // summary method.
        Observable<CommonResponse<List<TerminalDetails>>> mObservable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectServeTerminalList(req), lifecycleProvider);
        CallbackAdapter<CommonResponse<List<TerminalDetails>>> callbackAdapter = new CallbackAdapter<CommonResponse<List<TerminalDetails>>>();
        response.invoke(callbackAdapter);
        // The tag "terminalDetails" differs from the method name, so a search for the method name
        // will not find it.
        ApiSubscriber<CommonResponse<List<TerminalDetails>>> subscriber = new ApiSubscriber<CommonResponse<List<TerminalDetails>>>(new ResultSubscriber<>("terminalDetails", callbackAdapter), mObservable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Fetches the totals that match getTerminalDetails for the same relation type, organisation id
     * and order type; no paging is involved, so a single TerminalDetailsResponse comes back
     * instead of a list.
     */
    @Override
    public void getTerminalDetailsSummary(@NotNull String relationType, @NotNull String orgId, @NotNull String orderType, @NotNull Function1<? super CallbackAdapter<CommonResponse<TerminalDetailsResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        TerminalDetailsRequest terminalDetailsRequest = new TerminalDetailsRequest(relationType, orgId, orderType);
        // The two-argument CommonRequest is used because the summary has no page; passing a
        // RequestPage here would change the request's shape for selectServeTerminalStat.
        CommonRequest<TerminalDetailsRequest> req = new CommonRequest<>(meta, terminalDetailsRequest);
        Observable<CommonResponse<TerminalDetailsResponse>> mObservable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectServeTerminalStat(req), lifecycleProvider);
        CallbackAdapter<CommonResponse<TerminalDetailsResponse>> callbackAdapter = new CallbackAdapter<CommonResponse<TerminalDetailsResponse>>();
        response.invoke(callbackAdapter);
        // The tag "terminalDetailsTotal" is passed to ResultSubscriber; it differs from the method
        // name.
        ApiSubscriber<CommonResponse<TerminalDetailsResponse>> subscriber = new ApiSubscriber<CommonResponse<TerminalDetailsResponse>>(new ResultSubscriber<>("terminalDetailsTotal", callbackAdapter), mObservable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }


    /**
     * Lists one page of agents for a transfer, using the caller's TransferAgentsRequest as the
     * body.
     */
    @Override
    public void getTransferAgents(@NotNull TransferAgentsRequest request, int pageNum, int pageSize, @NotNull Function1<? super CallbackAdapter<CommonResponse<List<TransferAgentsResponse>>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // The RequestPage is built inline, with the same values and the same lack of bounds
        // checking as in getTransferHistory.
        CommonRequest<TransferAgentsRequest> req = new CommonRequest<>(meta, request, new RequestPage(pageNum, pageSize));
        Observable<CommonResponse<List<TransferAgentsResponse>>> mObservable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryTreatmentAgents(req), lifecycleProvider);
        CallbackAdapter<CommonResponse<List<TransferAgentsResponse>>> callbackAdapter = new CallbackAdapter<CommonResponse<List<TransferAgentsResponse>>>();
        response.invoke(callbackAdapter);
        // As in every method, the adapter given to ResultSubscriber is the same instance the
        // caller has already configured.
        ApiSubscriber<CommonResponse<List<TransferAgentsResponse>>> subscriber = new ApiSubscriber<CommonResponse<List<TransferAgentsResponse>>>(new ResultSubscriber<>("getTransferAgents", callbackAdapter), mObservable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Lists one page of terminals in an organisation through queryTreatmentDeviceList.
     */
    @Override
    public void getTerminalsInOrg(@NotNull TerminalsInOrgRequest request, int pageNum, int pageSize, @NotNull Function1<? super CallbackAdapter<CommonResponse<List<TerminalsInOrgResponse>>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // Page values are copied straight from the arguments; for example, pageNum 1 with pageSize
        // 20 produces RequestPage(1, 20).
        RequestPage page = new RequestPage(pageNum, pageSize);
        CommonRequest<TerminalsInOrgRequest> req = new CommonRequest<>(meta, request, page);
        Observable<CommonResponse<List<TerminalsInOrgResponse>>> mObservable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryTreatmentDeviceList(req), lifecycleProvider);
        CallbackAdapter<CommonResponse<List<TerminalsInOrgResponse>>> callbackAdapter = new CallbackAdapter<CommonResponse<List<TerminalsInOrgResponse>>>();
        // The caller's function runs synchronously here, before the request starts, which keeps
        // the configure-then-execute order shared by all methods.
        response.invoke(callbackAdapter);
        ApiSubscriber<CommonResponse<List<TerminalsInOrgResponse>>> subscriber = new ApiSubscriber<CommonResponse<List<TerminalsInOrgResponse>>>(new ResultSubscriber<>("getTerminalsInOrg", callbackAdapter), mObservable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Fetches statistics for terminals in one unpaged request through queryStatementInfo; the
     * result is a single TerminalStatisticalResponse.
     */
    @Override
    public void getTerminalStatistical(@NotNull TerminalStatisticalRequest request, @NotNull Function1<? super CallbackAdapter<CommonResponse<TerminalStatisticalResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // No RequestPage is attached, so the body is just the caller's request plus the fresh
        // meta.
        CommonRequest<TerminalStatisticalRequest> req = new CommonRequest<>(meta, request);
        Observable<CommonResponse<TerminalStatisticalResponse>> mObservable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryStatementInfo(req), lifecycleProvider);
        CallbackAdapter<CommonResponse<TerminalStatisticalResponse>> callbackAdapter = new CallbackAdapter<CommonResponse<TerminalStatisticalResponse>>();
        response.invoke(callbackAdapter);
        // The tag "getTerminalStatisticalInfo" does not match the method name.
        ApiSubscriber<CommonResponse<TerminalStatisticalResponse>> subscriber = new ApiSubscriber<CommonResponse<TerminalStatisticalResponse>>(new ResultSubscriber<>("getTerminalStatisticalInfo", callbackAdapter), mObservable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Lists one page of the current user's terminals through queryDeviceList.
     */
    @Override
    public void getMyTerminals(@NotNull MyTerminalsRequest request, int pageNum, int pageSize, @NotNull Function1<? super CallbackAdapter<CommonResponse<List<MyTerminalsResponse>>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<MyTerminalsRequest> req = new CommonRequest<>(meta, request, new RequestPage(pageNum, pageSize));
        // Service method, request type and response type must line up; changing any of the three
        // means changing the generic types on the following lines as well.
        Observable<CommonResponse<List<MyTerminalsResponse>>> mObservable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryDeviceList(req), lifecycleProvider);
        CallbackAdapter<CommonResponse<List<MyTerminalsResponse>>> callbackAdapter = new CallbackAdapter<CommonResponse<List<MyTerminalsResponse>>>();
        response.invoke(callbackAdapter);
        ApiSubscriber<CommonResponse<List<MyTerminalsResponse>>> subscriber = new ApiSubscriber<CommonResponse<List<MyTerminalsResponse>>>(new ResultSubscriber<>("getMyTerminals", callbackAdapter), mObservable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Lists one page of partner terminals through queryPartnerDeviceList, in the same way as
     * getMyTerminals but with a different request and response type.
     */
    @Override
    public void getPartnerTerminals(@NotNull PartnerTerminalsRequest request, int pageNum, int pageSize, @NotNull Function1<? super CallbackAdapter<CommonResponse<List<PartnerTerminalsResponse>>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<PartnerTerminalsRequest> req = new CommonRequest<>(meta, request, new RequestPage(pageNum, pageSize));
        // The lifecycle provider passed here is the same instance used by every other method, so
        // all requests from one instance share it.
        Observable<CommonResponse<List<PartnerTerminalsResponse>>> mObservable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryPartnerDeviceList(req), lifecycleProvider);
        CallbackAdapter<CommonResponse<List<PartnerTerminalsResponse>>> callbackAdapter = new CallbackAdapter<CommonResponse<List<PartnerTerminalsResponse>>>();
        response.invoke(callbackAdapter);
        ApiSubscriber<CommonResponse<List<PartnerTerminalsResponse>>> subscriber = new ApiSubscriber<CommonResponse<List<PartnerTerminalsResponse>>>(new ResultSubscriber<>("getPartnerTerminals", callbackAdapter), mObservable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Fetches the detail of one terminal through queryDeviceDetail, without paging.
     */
    @Override
    public void getTerminalDetail(@NotNull TerminalDetailRequest request, @NotNull Function1<? super CallbackAdapter<CommonResponse<TerminalDetailResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<TerminalDetailRequest> req = new CommonRequest<>(meta, request);
        Observable<CommonResponse<TerminalDetailResponse>> mObservable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryDeviceDetail(req), lifecycleProvider);
        CallbackAdapter<CommonResponse<TerminalDetailResponse>> callbackAdapter = new CallbackAdapter<CommonResponse<TerminalDetailResponse>>();
        // The adapter is created and handed out before anything is executed, so the caller's
        // function cannot observe any response while it runs.
        response.invoke(callbackAdapter);
        ApiSubscriber<CommonResponse<TerminalDetailResponse>> subscriber = new ApiSubscriber<CommonResponse<TerminalDetailResponse>>(new ResultSubscriber<>("getTerminalDetail", callbackAdapter), mObservable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Lists the activities available for a terminal; the result is a list but no page is sent, so
     * the whole list comes back in one response.
     */
    @Override
    public void getTerminalActivities(@NotNull TerminalActivitiesRequest request, @NotNull Function1<? super CallbackAdapter<CommonResponse<List<TerminalActivitiesResponse>>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // The two-argument CommonRequest is used even though the result is a list, since this
        // method takes no page parameters.
        CommonRequest<TerminalActivitiesRequest> req = new CommonRequest<>(meta, request);
        Observable<CommonResponse<List<TerminalActivitiesResponse>>> mObservable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryDeviceActivityList(req), lifecycleProvider);
        CallbackAdapter<CommonResponse<List<TerminalActivitiesResponse>>> callbackAdapter = new CallbackAdapter<CommonResponse<List<TerminalActivitiesResponse>>>();
        response.invoke(callbackAdapter);
        ApiSubscriber<CommonResponse<List<TerminalActivitiesResponse>>> subscriber = new ApiSubscriber<CommonResponse<List<TerminalActivitiesResponse>>>(new ResultSubscriber<>("getTerminalActivities", callbackAdapter), mObservable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Submits a terminal transfer through migrateDevice; unlike the query methods, this request
     * changes data on the server.
     */
    @Override
    public void transferTerminal(@NotNull TransferTerminalRequest request, @NotNull Function1<? super CallbackAdapter<CommonResponse<TransferTerminalResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<TransferTerminalRequest> req = new CommonRequest<>(meta, request);
        // Each call builds a new Observable and subscriber, so calling this twice sends two
        // separate transfer requests; nothing here prevents duplicates.
        Observable<CommonResponse<TransferTerminalResponse>> mObservable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().migrateDevice(req), lifecycleProvider);
        CallbackAdapter<CommonResponse<TransferTerminalResponse>> callbackAdapter = new CallbackAdapter<CommonResponse<TransferTerminalResponse>>();
        response.invoke(callbackAdapter);
        ApiSubscriber<CommonResponse<TransferTerminalResponse>> subscriber = new ApiSubscriber<CommonResponse<TransferTerminalResponse>>(new ResultSubscriber<>("transferTerminal", callbackAdapter), mObservable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Fetches the details of one transfer order through queryAllotDeviceDetail, returning a
     * TransferTerminalDetailResponse.
     */
    @Override
    public void getTransferTerminalOrderInfo(@NotNull TransferTerminalOrderInfoRequest request, @NotNull Function1<? super CallbackAdapter<CommonResponse<TransferTerminalDetailResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<TransferTerminalOrderInfoRequest> req = new CommonRequest<>(meta, request);
        // The service method here pairs with queryAllotDeviceHistory in getTransferHistory: that
        // one returns a paged list, this one a single record.
        Observable<CommonResponse<TransferTerminalDetailResponse>> mObservable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryAllotDeviceDetail(req), lifecycleProvider);
        CallbackAdapter<CommonResponse<TransferTerminalDetailResponse>> callbackAdapter = new CallbackAdapter<CommonResponse<TransferTerminalDetailResponse>>();
        response.invoke(callbackAdapter);
        ApiSubscriber<CommonResponse<TransferTerminalDetailResponse>> subscriber = new ApiSubscriber<CommonResponse<TransferTerminalDetailResponse>>(new ResultSubscriber<>("getTransferTerminalOrderInfo", callbackAdapter), mObservable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Lists the terminal types for an organisation, using the shared CommonOrgIdReq as the body
     * rather than a terminal-specific request type.
     */
    @Override
    public void getTerminalTypes(@NotNull CommonOrgIdReq request, @NotNull Function1<? super CallbackAdapter<CommonResponse<List<TerminalType>>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<CommonOrgIdReq> req = new CommonRequest<>(meta, request);
        // queryDeviceTypeList returns the whole list in one response, since no RequestPage is
        // attached.
        Observable<CommonResponse<List<TerminalType>>> mObservable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryDeviceTypeList(req), lifecycleProvider);
        CallbackAdapter<CommonResponse<List<TerminalType>>> callbackAdapter = new CallbackAdapter<CommonResponse<List<TerminalType>>>();
        response.invoke(callbackAdapter);
        ApiSubscriber<CommonResponse<List<TerminalType>>> subscriber = new ApiSubscriber<CommonResponse<List<TerminalType>>>(new ResultSubscriber<>("getTerminalTypes", callbackAdapter), mObservable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Fetches rate information for a terminal through queryDeviceFeeInfo.
     */
    @Override
    public void getTerminalRate(@NotNull TerminalRateRequest request, @NotNull Function1<? super CallbackAdapter<CommonResponse<TerminalRateInfoResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<TerminalRateRequest> req = new CommonRequest<>(meta, request);
        Observable<CommonResponse<TerminalRateInfoResponse>> mObservable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryDeviceFeeInfo(req), lifecycleProvider);
        CallbackAdapter<CommonResponse<TerminalRateInfoResponse>> callbackAdapter = new CallbackAdapter<CommonResponse<TerminalRateInfoResponse>>();
        response.invoke(callbackAdapter);
        // The tag "getTerminalRateInfo" differs from the method name getTerminalRate.
        ApiSubscriber<CommonResponse<TerminalRateInfoResponse>> subscriber = new ApiSubscriber<CommonResponse<TerminalRateInfoResponse>>(new ResultSubscriber<>("getTerminalRateInfo", callbackAdapter), mObservable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Fetches the allowed rate range for a merchant's organisation through queryOrgFeeLimitsInfo,
     * returned as a TerminalRateRangeResponse.
     */
    @Override
    public void getMerchantRateRange(@NotNull MerchantRateRangeRequest request, @NotNull Function1<? super CallbackAdapter<CommonResponse<TerminalRateRangeResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<MerchantRateRangeRequest> req = new CommonRequest<>(meta, request);
        Observable<CommonResponse<TerminalRateRangeResponse>> mObservable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryOrgFeeLimitsInfo(req), lifecycleProvider);
        CallbackAdapter<CommonResponse<TerminalRateRangeResponse>> callbackAdapter = new CallbackAdapter<CommonResponse<TerminalRateRangeResponse>>();
        response.invoke(callbackAdapter);
        // The tag "getTerminalRateRange" is passed even though the method is getMerchantRateRange.
        ApiSubscriber<CommonResponse<TerminalRateRangeResponse>> subscriber = new ApiSubscriber<CommonResponse<TerminalRateRangeResponse>>(new ResultSubscriber<>("getTerminalRateRange", callbackAdapter), mObservable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Sends a rate change through modifyTerminalFee; the response body is typed as Object, so
     * callers get no typed payload and can only act on the CommonResponse wrapper itself.
     */
    @Override
    public void modifyTerminalRate(@NotNull ModifyTerminalRateRequest request, @NotNull Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<ModifyTerminalRateRequest> req = new CommonRequest<>(meta, request);
        // Like transferTerminal, this changes server data, and each call issues a new request.
        Observable<CommonResponse<Object>> mObservable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().modifyTerminalFee(req), lifecycleProvider);
        CallbackAdapter<CommonResponse<Object>> callbackAdapter = new CallbackAdapter<CommonResponse<Object>>();
        response.invoke(callbackAdapter);
        ApiSubscriber<CommonResponse<Object>> subscriber = new ApiSubscriber<CommonResponse<Object>>(new ResultSubscriber<>("modifyTerminalRate", callbackAdapter), mObservable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Fetches the activities for a device through getActivityByDevNo, returning a list of
     * ModifyTerminalsAllResponse in one unpaged response.
     */
    @Override
    public void getActivityByDevNo(@NotNull GetActivityByDevNoRequest request, @NotNull Function1<? super CallbackAdapter<CommonResponse<List<ModifyTerminalsAllResponse>>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<GetActivityByDevNoRequest> req = new CommonRequest<>(meta, request);
        // The service method has the same name as this method, unlike most calls in this class.
        Observable<CommonResponse<List<ModifyTerminalsAllResponse>>> mObservable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().getActivityByDevNo(req), lifecycleProvider);
        CallbackAdapter<CommonResponse<List<ModifyTerminalsAllResponse>>> callbackAdapter = new CallbackAdapter<CommonResponse<List<ModifyTerminalsAllResponse>>>();
        response.invoke(callbackAdapter);
        ApiSubscriber<CommonResponse<List<ModifyTerminalsAllResponse>>> subscriber = new ApiSubscriber<CommonResponse<List<ModifyTerminalsAllResponse>>>(new ResultSubscriber<>("getActivityByDevNo", callbackAdapter), mObservable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Lists one page of devices taking part in an activity; it is the only activity-related method
     * here that sends a RequestPage.
     */
    @Override
    public void getActivityDevList(@NotNull GetActivityDevListRequest request, int pageNum, int pageSize, @NotNull Function1<? super CallbackAdapter<CommonResponse<List<ModifyTerminalsActivityResponse>>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // The page is built inline from the unchecked pageNum and pageSize arguments.
        CommonRequest<GetActivityDevListRequest> req = new CommonRequest<>(meta, request, new RequestPage(pageNum, pageSize));
        Observable<CommonResponse<List<ModifyTerminalsActivityResponse>>> mObservable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().getActivityDevList(req), lifecycleProvider);
        CallbackAdapter<CommonResponse<List<ModifyTerminalsActivityResponse>>> callbackAdapter = new CallbackAdapter<CommonResponse<List<ModifyTerminalsActivityResponse>>>();
        response.invoke(callbackAdapter);
        // The tag "getActivityDevListRequest" carries a Request suffix that the method name lacks.
        ApiSubscriber<CommonResponse<List<ModifyTerminalsActivityResponse>>> subscriber = new ApiSubscriber<CommonResponse<List<ModifyTerminalsActivityResponse>>>(new ResultSubscriber<>("getActivityDevListRequest", callbackAdapter), mObservable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Submits an activity change through changeActivity; as in modifyTerminalRate, the response
     * body is typed only as Object.
     */
    @Override
    public void changeActivity(@NotNull ChangeActivityRequest request, @NotNull Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<ChangeActivityRequest> req = new CommonRequest<>(meta, request);
        Observable<CommonResponse<Object>> mObservable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().changeActivity(req), lifecycleProvider);
        CallbackAdapter<CommonResponse<Object>> callbackAdapter = new CallbackAdapter<CommonResponse<Object>>();
        response.invoke(callbackAdapter);
        // The tag "changeActivityRequest" is passed to ResultSubscriber together with the adapter
        // the caller has already configured.
        ApiSubscriber<CommonResponse<Object>> subscriber = new ApiSubscriber<CommonResponse<Object>>(new ResultSubscriber<>("changeActivityRequest", callbackAdapter), mObservable);
        // Execution is the final step, matching every other method, so the caller's function has
        // always run before this request starts.
        RequestExecutor.INSTANCE.execute(subscriber);
    }
}
