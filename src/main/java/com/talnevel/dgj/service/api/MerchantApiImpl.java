/*
 * Sends merchant-related requests to the remote API service and returns each outcome through a
 * callback object that the caller configures, never through a return value. Every method follows
 * the same steps in the same order: it builds request metadata, wraps the given payload (plus a
 * page for the two paged queries) in a CommonRequest, turns the matching ApiClient service call
 * into an observable bound to the shared lifecycle provider, lets the caller fill a fresh
 * CallbackAdapter, and then hands a tagged ApiSubscriber to RequestExecutor. The lifecycle
 * provider given at construction is the only state, and every request made by one instance uses
 * it. The methods differ only in payload type, service endpoint, result type and subscriber tag.
 */
package com.talnevel.dgj.service.api;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.api.ApiClient;
import com.talnevel.dgj.net.api.RequestExecutor;
import com.talnevel.dgj.core.http.rx.ApiSubscriber;
import com.talnevel.dgj.core.http.rx.observable.HttpRxObservable;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.callback.ResultSubscriber;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.CommonShopIdReq;
import com.talnevel.dgj.entity.common.RequestMeta;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.GetOrCheckCodeRequest;
import com.talnevel.dgj.entity.request.MachineBoundRecordRequest;
import com.talnevel.dgj.entity.request.MerchantBindRecordRequest;
import com.talnevel.dgj.entity.request.MerchantDetailsRequest;
import com.talnevel.dgj.entity.request.MerchantFeeModifyRequest;
import com.talnevel.dgj.entity.request.MerchantRateRecordDetailsRequest;
import com.talnevel.dgj.entity.request.MerchantsTypeSettingRequest;
import com.talnevel.dgj.entity.request.MyMerchantRequest;
import com.talnevel.dgj.entity.request.TerminalUnbindRequest;
import com.talnevel.dgj.entity.response.MachineBoundRecordResponse;
import com.talnevel.dgj.entity.response.MerchantActivityDetailsResponse;
import com.talnevel.dgj.entity.response.MerchantBindRecordResponse;
import com.talnevel.dgj.entity.response.MerchantDetailsResponse;
import com.talnevel.dgj.entity.response.MerchantRateRecordDetailsResponse;
import com.talnevel.dgj.entity.response.MerchantRateRecordResponse;
import com.talnevel.dgj.entity.response.MerchantsRateResponse;
import com.talnevel.dgj.entity.response.MerchantsTypeResponse;
import com.talnevel.dgj.entity.response.MerchantsTypeStatResponse;
import com.talnevel.dgj.entity.response.MyMerchantResponse;
import com.talnevel.dgj.entity.response.TerminalUnbindResponse;
import com.talnevel.dgj.util.RequestMetaFactory;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import io.reactivex.Observable;

/**
 * @描述 商户相关接口实现层
 */
public final class MerchantApiImpl implements MerchantService {



    /**
     * The constructor sets this once and nothing replaces it. Every request from this instance
     * passes this same provider to HttpRxObservable.
     */
    private final LifecycleProvider<?> lifecycleProvider;

    /**
     * The provider is stored as given, with no null check at this point.
     */
    public MerchantApiImpl(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }


    /*
    * 查询我的商户
    * */
    @Override
    public void queryMyMerchants(MyMerchantRequest data, int pageNum, int pageSize, Function1<? super CallbackAdapter<CommonResponse<List<MyMerchantResponse>>>, Unit> response) {
        // Every method in this class builds its metadata with this same call and argument. A
        // change to how metadata is made for one request therefore needs the same change in all of
        // them.
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // The page is built straight from the caller's numbers. For example, pageNum 2 with
        // pageSize 20 gives RequestPage(2, 20). No range check is made, so zero or negative values
        // are sent unchanged.
        RequestPage page = new RequestPage(pageNum, pageSize);
        // The three-argument form is used only by the two paged queries, and the payload is passed
        // into it unchanged.
        CommonRequest req = new CommonRequest(meta, data, page);
        // The service call is created here, but it reaches RequestExecutor only at the last step
        // of the method.
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().getMerchantInfo(req), lifecycleProvider);

        // Each call gets a new adapter, so handlers registered for one request never receive
        // another request's result.
        CallbackAdapter<CommonResponse<List<MyMerchantResponse>>> callback = new CallbackAdapter<>();
        // The caller registers its handlers on the adapter before the subscriber is built and
        // executed, so they are in place before any result is delivered. If the function is null,
        // the call throws here and the request is never passed to RequestExecutor.
        response.invoke(callback);

        // The tag names this request to ResultSubscriber, and each method in this class uses a
        // different string. The raw ApiSubscriber type means the adapter's result type is not
        // checked against the observable's element type.
        ApiSubscriber subscriber = new ApiSubscriber(new ResultSubscriber("myMerchant", callback), observable);
        // The method returns void, so the outcome reaches the caller only through the adapter
        // configured above.
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /*
    * 商户详情
    * */
    @Override
    public void queryMerchantDetails(MerchantDetailsRequest data, Function1<? super CallbackAdapter<CommonResponse<MerchantDetailsResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // Every non-paged request in this class uses this constructor form with no page and the
        // same trailing arguments, so only the payload changes from one method to the next.
        CommonRequest req = new CommonRequest(meta, data, null, 4, null);
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectMerchantByMercNo(req), lifecycleProvider);

        CallbackAdapter<CommonResponse<MerchantDetailsResponse>> callback = new CallbackAdapter<>();
        response.invoke(callback);

        ApiSubscriber subscriber = new ApiSubscriber(new ResultSubscriber("merchantDetailsModel", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /*
    * 商户费率
    * */
    @Override
    public void queryMerchantsRate(CommonShopIdReq data, Function1<? super CallbackAdapter<CommonResponse<MerchantsRateResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // The request body is built the same way as in the detail query, but it goes to the
        // fee-info endpoint. It yields one rate object rather than a list.
        CommonRequest req = new CommonRequest(meta, data, null, 4, null);
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryMerchantFeeInfo(req),lifecycleProvider);

        CallbackAdapter<CommonResponse<MerchantsRateResponse>> callback = new CallbackAdapter<>();
        response.invoke(callback);

        ApiSubscriber subscriber = new ApiSubscriber(new ResultSubscriber("merchantRateModel", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /*
    * 调整商户费率
    * */
    @Override
    public void modifyMerchantFee(MerchantFeeModifyRequest data, Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest req = new CommonRequest(meta, data, null, 4, null);
        // The result type is CommonResponse<Object>, so the payload is untyped. Callers either
        // read only the common response fields or cast the payload themselves.
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().modifyMerchantFee(req), lifecycleProvider);

        CallbackAdapter<CommonResponse<Object>> callback = new CallbackAdapter<>();
        response.invoke(callback);

        ApiSubscriber subscriber = new ApiSubscriber(new ResultSubscriber("merchantFeeModifyModel", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /*
    * 商户调费记录
    * */
    @Override
    public void queryMerchantRateRecords(CommonShopIdReq data, RequestPage page, Function1<? super CallbackAdapter<CommonResponse<List<MerchantRateRecordResponse>>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // Unlike queryMyMerchants, this method takes a page the caller has already built. It goes
        // into the request unchanged, so a null page is sent as null.
        CommonRequest req = new CommonRequest(meta, data, page);
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryMerchantFeeRecords(req), lifecycleProvider);

        CallbackAdapter<CommonResponse<List<MerchantRateRecordResponse>>> callback = new CallbackAdapter<>();
        response.invoke(callback);

        ApiSubscriber subscriber = new ApiSubscriber(new ResultSubscriber("merchantRateRecordModel", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /*
    * 商户调费记录详情
    * */
    @Override
    public void queryMerchantRateRecordDetails(MerchantRateRecordDetailsRequest data, Function1<? super CallbackAdapter<CommonResponse<List<MerchantRateRecordDetailsResponse>>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest req = new CommonRequest(meta, data, null, 4, null);
        // The result is a list of detail records even though the request carries no page.
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryMerchantFeeRecordDetails(req), lifecycleProvider);

        CallbackAdapter<CommonResponse<List<MerchantRateRecordDetailsResponse>>> callback = new CallbackAdapter<>();
        response.invoke(callback);

        ApiSubscriber subscriber = new ApiSubscriber(new ResultSubscriber("merchantRateRecordDetailsModel", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /*
    *商户活动详情
    * */
    @Override
    public void queryMerchantActivityDetails(CommonShopIdReq data, Function1<? super CallbackAdapter<CommonResponse<MerchantActivityDetailsResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest req = new CommonRequest(meta, data, null, 4, null);
        // This takes the same CommonShopIdReq payload as the rate and rate-record queries, but
        // calls the activity-device endpoint and expects a single details object.
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectMercActivityDevice(req), lifecycleProvider);

        CallbackAdapter<CommonResponse<MerchantActivityDetailsResponse>> callback = new CallbackAdapter<>();
        response.invoke(callback);

        ApiSubscriber subscriber = new ApiSubscriber(new ResultSubscriber("merchantActivityDetailsModel", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }


    /*
    * 获取验证码
    * */
    @Override
    public void getOrCheckCode(GetOrCheckCodeRequest request, Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest req = new CommonRequest(meta, request, null, 4, null);
        // This call only reaches the SMS-code sending endpoint, whatever the method name says.
        // verifyCode sends the same request type to a different endpoint.
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().sendMerchantOpenSmsCode(req), lifecycleProvider);

        CallbackAdapter<CommonResponse<Object>> callback = new CallbackAdapter<>();
        response.invoke(callback);

        ApiSubscriber subscriber = new ApiSubscriber(new ResultSubscriber("getMerchantSmsCode", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /*
    * 短信验证
    * */
    @Override
    public void verifyCode(GetOrCheckCodeRequest request, Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest req = new CommonRequest(meta, request, null, 4, null);
        // The same GetOrCheckCodeRequest type as in getOrCheckCode is sent here, this time to the
        // saveMerchantOpen endpoint under the commitMerchantOpen tag. The result is again an
        // untyped Object payload.
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().saveMerchantOpen(req), lifecycleProvider);

        CallbackAdapter<CommonResponse<Object>> callback = new CallbackAdapter<>();
        response.invoke(callback);

        ApiSubscriber subscriber = new ApiSubscriber(new ResultSubscriber("commitMerchantOpen", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /*
    *商户绑定记录
    * */
    @Override
    public void queryMerchantBindRecords(MerchantBindRecordRequest data, Function1<? super CallbackAdapter<CommonResponse<List<MerchantBindRecordResponse>>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest req = new CommonRequest(meta, data, null, 4, null);
        // The service method names queryMercDeviceBindRecords and queryMercDeviceBoundRecords
        // differ by one word. This method calls the first one; queryMachineBoundRecords calls the
        // second.
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryMercDeviceBindRecords(req), lifecycleProvider);

        CallbackAdapter<CommonResponse<List<MerchantBindRecordResponse>>> callback = new CallbackAdapter<>();
        response.invoke(callback);

        ApiSubscriber subscriber = new ApiSubscriber(new ResultSubscriber("merchantBindRecord", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /*
    * 机具绑定记录
    * */
    @Override
    public void queryMachineBoundRecords(MachineBoundRecordRequest data, Function1<? super CallbackAdapter<CommonResponse<List<MachineBoundRecordResponse>>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest req = new CommonRequest(meta, data, null, 4, null);
        // This calls the Bound-records endpoint and returns MachineBoundRecordResponse items,
        // unlike the Bind-records call used by queryMerchantBindRecords.
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryMercDeviceBoundRecords(req), lifecycleProvider);

        CallbackAdapter<CommonResponse<List<MachineBoundRecordResponse>>> callback = new CallbackAdapter<>();
        response.invoke(callback);

        ApiSubscriber subscriber = new ApiSubscriber(new ResultSubscriber("machineBoundRecord", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /*
	* 机构商户类型统计
	* */
    @Override
    public void queryMerchantsTypeStat(CommonOrgIdReq data, Function1<? super CallbackAdapter<CommonResponse<MerchantsTypeStatResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest req = new CommonRequest(meta, data, null, 4, null);
        // This takes the same CommonOrgIdReq payload as queryMerchantsType, but calls
        // getMerchantChoose and expects the statistics response.
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().getMerchantChoose(req), lifecycleProvider);

        CallbackAdapter<CommonResponse<MerchantsTypeStatResponse>> callback = new CallbackAdapter<>();
        response.invoke(callback);

        ApiSubscriber subscriber = new ApiSubscriber(new ResultSubscriber("getMerchantTypeStat", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

	/*
	* 机构商户类型
	* */
    @Override
    public void queryMerchantsType(CommonOrgIdReq data, Function1<? super CallbackAdapter<CommonResponse<MerchantsTypeResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest req = new CommonRequest(meta, data, null, 4, null);
        // The organisation payload goes to findShopClassificationInfo and is tagged
        // getMerchantDefine, so the tag text does not match the endpoint name.
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().findShopClassificationInfo(req), lifecycleProvider);

        CallbackAdapter<CommonResponse<MerchantsTypeResponse>> callback = new CallbackAdapter<>();
        response.invoke(callback);

        ApiSubscriber subscriber = new ApiSubscriber(new ResultSubscriber("getMerchantDefine", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

	/*
	* 设置商户类型
	* */
    @Override
    public void setMerchantsType(MerchantsTypeSettingRequest data, Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest req = new CommonRequest(meta, data, null, 4, null);
        // The update endpoint returns an untyped Object payload, as the other write calls here do
        // except unbindTerminal.
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().updateClassificationInfo(req), lifecycleProvider);

        CallbackAdapter<CommonResponse<Object>> callback = new CallbackAdapter<>();
        response.invoke(callback);

        ApiSubscriber subscriber = new ApiSubscriber(new ResultSubscriber("updateMerchantDefine", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

	/*
	* 解绑商户终端
	* */
    @Override
    public void unbindTerminal(TerminalUnbindRequest data, Function1<? super CallbackAdapter<CommonResponse<TerminalUnbindResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest req = new CommonRequest(meta, data, null, 4, null);
        // Unlike the other write calls in this class, unbinding returns a typed
        // TerminalUnbindResponse. Callers can read result fields from it without casting.
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().unbindMerchantTerminal(req), lifecycleProvider);

        CallbackAdapter<CommonResponse<TerminalUnbindResponse>> callback = new CallbackAdapter<>();
        response.invoke(callback);

        ApiSubscriber subscriber = new ApiSubscriber(new ResultSubscriber("unbindMerchantTerminal", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }
}
