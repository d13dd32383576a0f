/*
 * Issues bank lookups and card or identity verification requests to the remote API, delivering
 * each result through a CallbackAdapter the caller fills in. The two list queries carry a
 * caller-supplied RequestPage, while the single-item and verification calls send none. All five
 * methods share one pattern: null checks, request metadata from RequestMetaFactory, a
 * CommonRequest wrapping the payload, an Observable built with the lifecycle provider held by the
 * instance, then an ApiSubscriber passed to RequestExecutor after the caller has configured the
 * adapter.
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
import com.talnevel.dgj.entity.request.BankBranchRequest;
import com.talnevel.dgj.entity.request.BankCardAuthRequest;
import com.talnevel.dgj.entity.request.BankCardInfoRequest;
import com.talnevel.dgj.entity.request.BankListRequest;
import com.talnevel.dgj.entity.request.IdCardAuthRequest;
import com.talnevel.dgj.entity.response.BankBranchResponse;
import com.talnevel.dgj.entity.response.BankInfoResponse;
import com.talnevel.dgj.entity.response.BankResponse;
import com.talnevel.dgj.entity.response.OcrResultResponse;
import com.talnevel.dgj.net.api.RequestExecutor;
import com.talnevel.dgj.api.ApiClient;
import com.talnevel.dgj.util.RequestMetaFactory;
import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BankService {
    /**
     * Fixed at construction; every request observable created here is built with it.
     */
    private final LifecycleProvider<?> lifecycleProvider;

    public BankService(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * Fetches head banks as a page of results; page must be non-null and goes into the
     * three-argument CommonRequest, so the paging travels with the filter data.
     */
    public void queryBankList(BankListRequest data, RequestPage page, Function1<? super CallbackAdapter<CommonResponse<List<BankResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(page, "page");
        Intrinsics.checkParameterIsNotNull(response, "response");
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryHeadBanks(new CommonRequest(meta, data, page)), this.lifecycleProvider);
        CallbackAdapter<CommonResponse<List<BankResponse>>> callbackAdapter = new CallbackAdapter<>();
        // Handing the adapter to the caller before execute means the handlers set up in response
        // already exist when the subscriber is created.
        response.invoke(callbackAdapter);
        RequestExecutor.INSTANCE.execute(new ApiSubscriber(new ResultSubscriber("getBankList", callbackAdapter), observable));
    }

    /**
     * Same flow as queryBankList but against queryBranchBanks, so branch results come back as a
     * list of BankBranchResponse under the getBankBranchList tag.
     */
    public void queryBankBranchList(BankBranchRequest data, RequestPage page, Function1<? super CallbackAdapter<CommonResponse<List<BankBranchResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(page, "page");
        Intrinsics.checkParameterIsNotNull(response, "response");
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryBranchBanks(new CommonRequest(meta, data, page)), this.lifecycleProvider);
        CallbackAdapter<CommonResponse<List<BankBranchResponse>>> callbackAdapter = new CallbackAdapter<>();
        response.invoke(callbackAdapter);
        RequestExecutor.INSTANCE.execute(new ApiSubscriber(new ResultSubscriber("getBankBranchList", callbackAdapter), observable));
    }

    /**
     * Looks up information for one card through fetchMainBank; with no page argument the request's
     * third slot is null.
     */
    public void queryBankCardInfo(BankCardInfoRequest data, Function1<? super CallbackAdapter<CommonResponse<BankInfoResponse>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(response, "response");
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().fetchMainBank(new CommonRequest(meta, data, null, 4, null)), this.lifecycleProvider);
        CallbackAdapter<CommonResponse<BankInfoResponse>> callbackAdapter = new CallbackAdapter<>();
        response.invoke(callbackAdapter);
        RequestExecutor.INSTANCE.execute(new ApiSubscriber(new ResultSubscriber("getBankCardInfo", callbackAdapter), observable));
    }

    /**
     * Identity card verification goes to authRealName and, like authBankCard, yields an
     * OcrResultResponse, so both verification calls share one result type.
     */
    public void authIdCard(IdCardAuthRequest data, Function1<? super CallbackAdapter<CommonResponse<OcrResultResponse>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(response, "response");
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().authRealName(new CommonRequest(meta, data, null, 4, null)), this.lifecycleProvider);
        CallbackAdapter<CommonResponse<OcrResultResponse>> callbackAdapter = new CallbackAdapter<>();
        response.invoke(callbackAdapter);
        RequestExecutor.INSTANCE.execute(new ApiSubscriber(new ResultSubscriber("idCardAuth", callbackAdapter), observable));
    }

    /**
     * Card verification posts to authBankCard; the tag bankCardAuth is what ResultSubscriber
     * receives to label this call.
     */
    public void authBankCard(BankCardAuthRequest data, Function1<? super CallbackAdapter<CommonResponse<OcrResultResponse>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(response, "response");
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().authBankCard(new CommonRequest(meta, data, null, 4, null)), this.lifecycleProvider);
        CallbackAdapter<CommonResponse<OcrResultResponse>> callbackAdapter = new CallbackAdapter<>();
        response.invoke(callbackAdapter);
        RequestExecutor.INSTANCE.execute(new ApiSubscriber(new ResultSubscriber("bankCardAuth", callbackAdapter), observable));
    }
}
