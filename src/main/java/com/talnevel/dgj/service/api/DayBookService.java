/*
 * Queries bill statistics, a paged bill list and the bill type list from the remote API,
 * fulfilling the BillService contract for the status and type-list calls. Each method validates
 * its arguments, wraps the request in a CommonRequest with fresh metadata, converts the service
 * call into an Observable built with the instance's lifecycle provider, lets the caller configure
 * a CallbackAdapter, and then executes an ApiSubscriber. Results therefore arrive asynchronously
 * through the adapter, never as return values.
 */
package com.talnevel.dgj.service.api;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.callback.ResultSubscriber;
import com.talnevel.dgj.core.http.rx.ApiSubscriber;
import com.talnevel.dgj.core.http.rx.observable.HttpRxObservable;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestMeta;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.BillTypeListRequest;
import com.talnevel.dgj.entity.request.DayBookItemRequest;
import com.talnevel.dgj.entity.request.DayBookStatusRequest;
import com.talnevel.dgj.entity.response.BillTypeListResponse;
import com.talnevel.dgj.entity.response.DayBookItemResponse;
import com.talnevel.dgj.entity.response.DayBookStatusResponse;
import com.talnevel.dgj.net.api.RequestExecutor;
import com.talnevel.dgj.api.ApiClient;
import com.talnevel.dgj.util.RequestMetaFactory;
import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DayBookService implements BillService {
    /**
     * Supplied by the constructor and reused for every observable this service builds.
     */
    private final LifecycleProvider<?> lifecycleProvider;

    /**
     * Sends the request to queryBillStat and reports a DayBookStatusResponse under the
     * getDayBookStatus tag; no paging is sent.
     */
    @Override
    public void queryDayBookStatus(DayBookStatusRequest request, Function1<? super CallbackAdapter<CommonResponse<DayBookStatusResponse>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryBillStat(new CommonRequest(meta, request, null, 4, null)), this.lifecycleProvider);
        CallbackAdapter<CommonResponse<DayBookStatusResponse>> callbackAdapter = new CallbackAdapter<>();
        response.invoke(callbackAdapter);
        RequestExecutor.INSTANCE.execute(new ApiSubscriber(new ResultSubscriber("getDayBookStatus", callbackAdapter), observable));
    }

    /**
     * Not one of the overridden interface methods; paging comes as two ints rather than a
     * RequestPage, so only request and response need null checks.
     */
    public void queryDayBookList(DayBookItemRequest request, int pageIndex, int pageSize, Function1<? super CallbackAdapter<CommonResponse<List<DayBookItemResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // The ints are wrapped as given, so pageIndex 2 and pageSize 20 become new RequestPage(2,
        // 20); no range check happens here.
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryBillList(new CommonRequest(meta, request, new RequestPage(pageIndex, pageSize))), this.lifecycleProvider);
        CallbackAdapter<CommonResponse<List<DayBookItemResponse>>> callbackAdapter = new CallbackAdapter<>();
        response.invoke(callbackAdapter);
        RequestExecutor.INSTANCE.execute(new ApiSubscriber(new ResultSubscriber("getDayBookList", callbackAdapter), observable));
    }

    /**
     * Calls queryBillTypeList on the API and labels the subscriber selectBillTypeList, a tag that
     * differs from the method name.
     */
    @Override
    public void queryBillTypeList(BillTypeListRequest request, Function1<? super CallbackAdapter<CommonResponse<List<BillTypeListResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryBillTypeList(new CommonRequest(meta, request, null, 4, null)), this.lifecycleProvider);
        CallbackAdapter<CommonResponse<List<BillTypeListResponse>>> callbackAdapter = new CallbackAdapter<>();
        response.invoke(callbackAdapter);
        RequestExecutor.INSTANCE.execute(new ApiSubscriber(new ResultSubscriber("selectBillTypeList", callbackAdapter), observable));
    }

    public DayBookService(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }
}
