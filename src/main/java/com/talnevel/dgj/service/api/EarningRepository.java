/*
 * Turns earnings, cash-back and activity-income queries into server calls and delivers each result
 * through a callback the caller supplies. Every public method follows the same sequence. It
 * null-checks its required arguments and wraps the payload in a CommonRequest with metadata from
 * RequestMetaFactory, plus a RequestPage when the query is paged. It then gets the service call
 * from ApiClient and binds it to the shared lifecycleProvider through HttpRxObservable. Next it
 * lets the caller configure a fresh CallbackAdapter, and last it hands an ApiSubscriber around a
 * tagged ResultSubscriber to RequestExecutor. The lifecycle provider set at construction is the
 * only stored state, and each call builds its own request and adapter.
 */
package com.talnevel.dgj.service.api;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.callback.ResultSubscriber;
import com.talnevel.dgj.core.http.rx.ApiSubscriber;
import com.talnevel.dgj.core.http.rx.observable.HttpRxObservable;
import com.talnevel.dgj.net.api.RequestExecutor;
import com.talnevel.dgj.api.ApiClient;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.ActivityIncomeDetailRequest;
import com.talnevel.dgj.entity.request.ActivityIncomeRequest;
import com.talnevel.dgj.entity.request.ActivityTotalIncomeRequest;
import com.talnevel.dgj.entity.request.CashBackDetailRequest;
import com.talnevel.dgj.entity.request.CashBackEarningTypeRequest;
import com.talnevel.dgj.entity.request.DirectEarningSortRequest;
import com.talnevel.dgj.entity.request.EarningRequest;
import com.talnevel.dgj.entity.request.MerchantsEarningsRequest;
import com.talnevel.dgj.entity.response.ActivityIncomeDetailResponse;
import com.talnevel.dgj.entity.response.ActivityIncomeResponse;
import com.talnevel.dgj.entity.response.ActivityIncomeTotalResponse;
import com.talnevel.dgj.entity.response.CashBackDetailResponse;
import com.talnevel.dgj.entity.response.CashBackEarningTypeResponse;
import com.talnevel.dgj.entity.response.DirectEarningSortResponse;
import com.talnevel.dgj.entity.response.EarningDetailResponse;
import com.talnevel.dgj.entity.response.EarningResponse;
import com.talnevel.dgj.entity.response.EarningTotalResponse;
import com.talnevel.dgj.entity.response.MerchantsEarningsInfo;
import com.talnevel.dgj.entity.response.MerchantsEarningsResponse;
import com.talnevel.dgj.util.RequestMetaFactory;

import java.util.List;

import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Instances hold no per-request state, so one repository can issue several queries in turn, all
 * bound to the same lifecycle provider.
 */
public final class EarningRepository implements EarningService {

    /**
     * Passed to every HttpRxObservable.getObservable call, so each request made through this
     * repository is tied to this one lifecycle. It is final and set only in the constructor.
     */
    private final LifecycleProvider<?> lifecycleProvider;

    /**
     * No null check is made here, so a null provider is passed along unchanged to each request.
     */
    public EarningRepository(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * Fetches a paged list of activity income for an organisation over a time window from
     * queryCashbackAmountList. Only beginTime, endTime, timeType and response are checked. orgNo
     * and relationType may be null and go into ActivityIncomeRequest as given.
     */
    public void getActivityIncomeList(String orgNo, String beginTime, String endTime, String timeType, String relationType, int pageNo, int pageSize, Function1<? super CallbackAdapter<CommonResponse<List<ActivityIncomeResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(beginTime, "beginTime");
        Intrinsics.checkParameterIsNotNull(endTime, "endTime");
        Intrinsics.checkParameterIsNotNull(timeType, "timeType");
        Intrinsics.checkParameterIsNotNull(response, "response");

        // Metadata comes from createRequestMeta with an empty argument, as in every method here.
        // pageNo and pageSize go into RequestPage with no range check, so a call with 1 and 20
        // sends exactly page 1 of size 20.
        CommonRequest<ActivityIncomeRequest> req = new CommonRequest<>(
                RequestMetaFactory.INSTANCE.createRequestMeta(""),
                new ActivityIncomeRequest(orgNo, beginTime, endTime, timeType, relationType),
                new RequestPage(pageNo,pageSize));

        // The service call is bound to the shared lifecycle provider here, before the caller's
        // block runs.
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryCashbackAmountList(req), lifecycleProvider);
        // Fails with the given message if getObservable returned null, so a null observable never
        // reaches ApiSubscriber.
        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");

        CallbackAdapter<CommonResponse<List<ActivityIncomeResponse>>> callback = new CallbackAdapter<>();
        // The caller's block runs synchronously on the new adapter before execute is called, so
        // whatever it sets on the adapter is already in place when the subscriber is handed to
        // RequestExecutor. If the block throws, no subscriber is executed.
        response.invoke(callback);

        // The string is the tag handed to ResultSubscriber. Here it matches the method name, but
        // several methods below use tags that differ from their own names.
        RequestExecutor.INSTANCE.execute(new ApiSubscriber<>(new ResultSubscriber<>("getActivityIncomeList",callback),observable));
    }

    /**
     * Paged detail list for one organisation from queryCashbackAmountDetailList. Unlike
     * getActivityIncomeList it takes no end time, and orgId, beginTime, timeType and relationType
     * are all required to be non-null.
     */
    public void getActivityIncomeDetailList(String orgId, String beginTime, String timeType, String relationType, int pageNo, int pageSize, Function1<? super CallbackAdapter<CommonResponse<List<ActivityIncomeDetailResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(orgId, "orgId");
        Intrinsics.checkParameterIsNotNull(beginTime, "beginTime");
        Intrinsics.checkParameterIsNotNull(timeType, "timeType");
        Intrinsics.checkParameterIsNotNull(relationType, "relationType");
        Intrinsics.checkParameterIsNotNull(response, "response");

        // ActivityIncomeDetailRequest receives only the start time, so no end of the window is
        // sent from here.
        CommonRequest<ActivityIncomeDetailRequest> req = new CommonRequest<>(
                RequestMetaFactory.INSTANCE.createRequestMeta(""),
                new ActivityIncomeDetailRequest(orgId, beginTime, timeType,relationType),
                new RequestPage(pageNo,pageSize));

        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryCashbackAmountDetailList(req), lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");

        CallbackAdapter<CommonResponse<List<ActivityIncomeDetailResponse>>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        RequestExecutor.INSTANCE.execute(new ApiSubscriber<>(new ResultSubscriber<>("getActivityIncomeDetailList", callback), observable));
    }

    /**
     * Fetches a single total from selectCashbackTotal rather than a list, so no RequestPage is
     * built. Only response is checked, and orgNo and startType may be null and are sent as given.
     */
    public void getOrgActivityTotalIncome(String orgNo, String startType, Function1<? super CallbackAdapter<CommonResponse<ActivityIncomeTotalResponse>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");

        // Two-argument CommonRequest form, carrying metadata and payload only, used by every
        // unpaged query here.
        CommonRequest<ActivityTotalIncomeRequest> req = new CommonRequest<>(
                RequestMetaFactory.INSTANCE.createRequestMeta(""),
                new ActivityTotalIncomeRequest(orgNo, startType));

        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectCashbackTotal(req), lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");

        CallbackAdapter<CommonResponse<ActivityIncomeTotalResponse>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        RequestExecutor.INSTANCE.execute(new ApiSubscriber<>(new ResultSubscriber<>("getOrgActivityTotalIncome", callback), observable));
    }

    /**
     * Paged merchant earnings list from selectIncomeList, and every string argument is required to
     * be non-null. It shares MerchantsEarningsRequest with queryMerchantsEarnings, which sends the
     * same five fields without paging to a different endpoint.
     */
    @Override
    public void queryMerchantsEarningsList(String orgId, String relationType, String timeType, String begin, String end,int  pageNo, int pageSize, Function1<? super CallbackAdapter<CommonResponse<List<MerchantsEarningsInfo>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(orgId, "orgId");
        Intrinsics.checkParameterIsNotNull(relationType, "relationType");
        Intrinsics.checkParameterIsNotNull(timeType, "timeType");
        Intrinsics.checkParameterIsNotNull(begin, "begin");
        Intrinsics.checkParameterIsNotNull(end, "end");
        Intrinsics.checkParameterIsNotNull(response, "response");

        CommonRequest<MerchantsEarningsRequest> req = new CommonRequest<>(
                RequestMetaFactory.INSTANCE.createRequestMeta(""),
                new MerchantsEarningsRequest(orgId, relationType, timeType,begin,end),
                new RequestPage(pageNo,pageSize));

        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectIncomeList(req), lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");

        CallbackAdapter<CommonResponse<List<MerchantsEarningsInfo>>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        // Tagged "merchantsEarnings" rather than with the method name.
        RequestExecutor.INSTANCE.execute(new ApiSubscriber<>(new ResultSubscriber<>("merchantsEarnings", callback), observable));
    }

    /**
     * Returns one MerchantsEarningsResponse for the same filter fields as
     * queryMerchantsEarningsList, via selectIncomeStat and with no RequestPage.
     */
    @Override
    public void queryMerchantsEarnings(String orgId, String relationType, String timeType, String begin, String end, Function1<? super CallbackAdapter<CommonResponse<MerchantsEarningsResponse>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(orgId, "orgId");
        Intrinsics.checkParameterIsNotNull(relationType, "relationType");
        Intrinsics.checkParameterIsNotNull(timeType, "timeType");
        Intrinsics.checkParameterIsNotNull(begin, "begin");
        Intrinsics.checkParameterIsNotNull(end, "end");
        Intrinsics.checkParameterIsNotNull(response, "response");

        CommonRequest<MerchantsEarningsRequest> req = new CommonRequest<>(
                RequestMetaFactory.INSTANCE.createRequestMeta(""),
                new MerchantsEarningsRequest(orgId, relationType, timeType,begin,end));

        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectIncomeStat(req), lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");

        CallbackAdapter<CommonResponse<MerchantsEarningsResponse>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        // Tagged "merchantsEarningsTotal", distinct from the list query's tag.
        RequestExecutor.INSTANCE.execute(new ApiSubscriber<>(new ResultSubscriber<>("merchantsEarningsTotal", callback), observable));
    }

    /**
     * Sends the caller's CommonOrgIdReq unchanged as the payload, without paging, to
     * selectEarningsSum.
     */
    @Override
    public void queryEarningTotal(CommonOrgIdReq request, Function1<? super CallbackAdapter<CommonResponse<EarningTotalResponse>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");

        CommonRequest<CommonOrgIdReq> req = new CommonRequest<>(
                RequestMetaFactory.INSTANCE.createRequestMeta(""),
                request);

        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectEarningsSum(req), lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");

        CallbackAdapter<CommonResponse<EarningTotalResponse>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        RequestExecutor.INSTANCE.execute(new ApiSubscriber<>(new ResultSubscriber<>("selectEarningSum", callback), observable));
    }

    /**
     * Uses the same request and response types as queryEarningTotal but a different endpoint,
     * selectDirectTotalEarningsList, and the tag "selectDirectEarningSum". Swapping the two calls
     * would still compile yet reach the other endpoint.
     */
    @Override
    public void queryEarningSummary(CommonOrgIdReq request, Function1<? super CallbackAdapter<CommonResponse<EarningTotalResponse>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");

        CommonRequest<CommonOrgIdReq> req = new CommonRequest<>(
                RequestMetaFactory.INSTANCE.createRequestMeta(""),
                request);

        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectDirectTotalEarningsList(req), lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");

        CallbackAdapter<CommonResponse<EarningTotalResponse>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        RequestExecutor.INSTANCE.execute(new ApiSubscriber<>(new ResultSubscriber<>("selectDirectEarningSum", callback), observable));
    }

    /**
     * Paged earnings list: the caller's EarningRequest is sent as is to selectEarningsList under
     * the tag "getEarnings".
     */
    @Override
    public void queryEarnings(EarningRequest request, int pageNo, int pageSize, Function1<? super CallbackAdapter<CommonResponse<List<EarningResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");

        // Paging sits beside the payload in CommonRequest rather than inside EarningRequest, so
        // the same request object can also be reused unpaged by getEarningDetail.
        CommonRequest<EarningRequest> req = new CommonRequest<>(
                RequestMetaFactory.INSTANCE.createRequestMeta(""),
                request,
                new RequestPage(pageNo,pageSize));

        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectEarningsList(req), lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");

        CallbackAdapter<CommonResponse<List<EarningResponse>>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        RequestExecutor.INSTANCE.execute(new ApiSubscriber<>(new ResultSubscriber<>("getEarnings", callback), observable));
    }

    /**
     * Has the same arguments and result type as queryEarnings, but calls selectDirectEarningsList
     * under the tag "getDirectEarnings".
     */
    @Override
    public void queryEarningDetails(EarningRequest request, int pageNo, int pageSize, Function1<? super CallbackAdapter<CommonResponse<List<EarningResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");

        CommonRequest<EarningRequest> req = new CommonRequest<>(
                RequestMetaFactory.INSTANCE.createRequestMeta(""),
                request,
                new RequestPage(pageNo,pageSize));

        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectDirectEarningsList(req), lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");

        CallbackAdapter<CommonResponse<List<EarningResponse>>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        RequestExecutor.INSTANCE.execute(new ApiSubscriber<>(new ResultSubscriber<>("getDirectEarnings", callback), observable));
    }

    /**
     * Paged list from selectDirectEarningDetails, with the caller's DirectEarningSortRequest as
     * the payload.
     */
    @Override
    public void queryDirectEarningSort(DirectEarningSortRequest request, int pageNo, int pageSize, Function1<? super CallbackAdapter<CommonResponse<List<DirectEarningSortResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");

        CommonRequest<DirectEarningSortRequest> req = new CommonRequest<>(
                RequestMetaFactory.INSTANCE.createRequestMeta(""),
                request,
                new RequestPage(pageNo,pageSize));

        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectDirectEarningDetails(req), lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");

        CallbackAdapter<CommonResponse<List<DirectEarningSortResponse>>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        // Reuses the "getDirectEarnings" tag of queryEarningDetails, so the tag alone does not
        // tell these two calls apart.
        RequestExecutor.INSTANCE.execute(new ApiSubscriber<>(new ResultSubscriber<>("getDirectEarnings", callback), observable));
    }

    /**
     * Fetches a single earning detail from selectEarningsDetail. It takes the same EarningRequest
     * as the list queries but sends no RequestPage.
     */
    public void getEarningDetail(EarningRequest request, Function1<? super CallbackAdapter<CommonResponse<EarningDetailResponse>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");

        CommonRequest<EarningRequest> req = new CommonRequest<>(
                RequestMetaFactory.INSTANCE.createRequestMeta(""),
                request);

        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectEarningsDetail(req), lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");

        CallbackAdapter<CommonResponse<EarningDetailResponse>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        RequestExecutor.INSTANCE.execute(new ApiSubscriber<>(new ResultSubscriber<>("getEarningDetail", callback), observable));
    }

    /**
     * Paged cash-back details whose endpoint depends on settleInMethod, which is not null-checked.
     * areEqual compares null-safely, so exactly "1" goes to selectMonthCashbackDetail. Null or any
     * other value, say "2", goes to selectCashbackDetail. Both branches take the same req and
     * yield the same response type.
     */
    public void getCashBackDetailByType(CashBackDetailRequest request, String settleInMethod, int pageNo, int pageSize, Function1<? super CallbackAdapter<CommonResponse<List<CashBackDetailResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");

        CommonRequest<CashBackDetailRequest> req = new CommonRequest<>(
                RequestMetaFactory.INSTANCE.createRequestMeta(""),
                request,
                new RequestPage(pageNo,pageSize));

        // settlement method "1" uses its own endpoint
        Observable observable = HttpRxObservable.getObservable(
                Intrinsics.areEqual(settleInMethod, "1")
                        ? ApiClient.INSTANCE.getApiService().selectMonthCashbackDetail(req)
                        : ApiClient.INSTANCE.getApiService().selectCashbackDetail(req),
                lifecycleProvider);

        // Checks whichever branch's observable was returned, so both endpoints get the same null
        // guard.
        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse…e(api, lifecycleProvider)");

        CallbackAdapter<CommonResponse<List<CashBackDetailResponse>>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        RequestExecutor.INSTANCE.execute(new ApiSubscriber<>(new ResultSubscriber<>("getCashBackDetail", callback), observable));
    }

    /**
     * Sends the same CashBackDetailRequest shape as getCashBackDetailByType but always to
     * queryProfitShopDetail, with no choice of settlement method. Its results use the same
     * CashBackDetailResponse list type.
     */
    public void getTradeIncomeDetail(CashBackDetailRequest request, int pageNo, int pageSize, Function1<? super CallbackAdapter<CommonResponse<List<CashBackDetailResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");

        CommonRequest<CashBackDetailRequest> req = new CommonRequest<>(
                RequestMetaFactory.INSTANCE.createRequestMeta(""),
                request,
                new RequestPage(pageNo,pageSize));

        Observable observable = HttpRxObservable.getObservable(
                        ApiClient.INSTANCE.getApiService().queryProfitShopDetail(req),
                lifecycleProvider);

        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse…e(api, lifecycleProvider)");

        CallbackAdapter<CommonResponse<List<CashBackDetailResponse>>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        RequestExecutor.INSTANCE.execute(new ApiSubscriber<>(new ResultSubscriber<>("getTradeIncomeDetail", callback), observable));
    }

    /**
     * Unpaged list of cash-back earning types from selectCashbackTypeList under the tag
     * "getCashBackEarningTypeList". Both request and response must be non-null.
     */
    public void getCashBackEarningTypes(CashBackEarningTypeRequest request, Function1<? super CallbackAdapter<CommonResponse<List<CashBackEarningTypeResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");

        CommonRequest<CashBackEarningTypeRequest> req = new CommonRequest<>(
                RequestMetaFactory.INSTANCE.createRequestMeta(""),
                request);

        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectCashbackTypeList(req), lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");

        CallbackAdapter<CommonResponse<List<CashBackEarningTypeResponse>>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        RequestExecutor.INSTANCE.execute(new ApiSubscriber<>(new ResultSubscriber<>("getCashBackEarningTypeList", callback), observable));
    }

}
