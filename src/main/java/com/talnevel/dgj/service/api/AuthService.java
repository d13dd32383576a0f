/*
 * Sends three identity and account calls to the remote API and reports each outcome through a
 * callback adapter instead of a return value. Every method follows the same sequence: reject null
 * arguments, build request metadata, wrap the payload in a CommonRequest, turn the service call
 * into an Observable together with the lifecycle provider, let the caller fill in the adapter,
 * then hand an ApiSubscriber to RequestExecutor. The only state is the lifecycle provider fixed at
 * construction and reused by all three calls.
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
import com.talnevel.dgj.entity.request.AccountAuthRequest;
import com.talnevel.dgj.entity.request.AddBankCardRequest;
import com.talnevel.dgj.entity.request.AddRnImageRequest;
import com.talnevel.dgj.entity.response.RnImageResponse;
import com.talnevel.dgj.net.api.RequestExecutor;
import com.talnevel.dgj.api.ApiClient;
import com.talnevel.dgj.util.RequestMetaFactory;
import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AuthService {
    /**
     * Set once in the constructor and passed along with every observable this class creates.
     */
    private final LifecycleProvider<?> lifecycleProvider;

    public void addRnImage(AddRnImageRequest data, Function1<? super CallbackAdapter<CommonResponse<RnImageResponse>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(response, "response");
        // This is the only method here that passes a non-empty code to the metadata factory.
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("100100401");
        // The null third argument stands where the paged requests in the other services pass a
        // RequestPage; the payload goes to uploadOcrImage.
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().uploadOcrImage(new CommonRequest(meta, data, null, 4, null)), this.lifecycleProvider);
        CallbackAdapter<CommonResponse<RnImageResponse>> callbackAdapter = new CallbackAdapter<>();
        // The caller configures the adapter here, before the subscriber is built and executed, so
        // its handlers are attached before the request is handed off.
        response.invoke(callbackAdapter);
        // The tag string labels this call for ResultSubscriber; results reach the caller only
        // through the adapter.
        RequestExecutor.INSTANCE.execute(new ApiSubscriber(new ResultSubscriber("addRnImage", callbackAdapter), observable));
    }

    /**
     * Same sequence as addRnImage, with an untyped Object body in the response and the accountAuth
     * tag.
     */
    public void authAccount(AccountAuthRequest data, Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(response, "response");
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().authAccount(new CommonRequest(meta, data, null, 4, null)), this.lifecycleProvider);
        CallbackAdapter<CommonResponse<Object>> callbackAdapter = new CallbackAdapter<>();
        response.invoke(callbackAdapter);
        RequestExecutor.INSTANCE.execute(new ApiSubscriber(new ResultSubscriber("accountAuth", callbackAdapter), observable));
    }

    public void addBankCard(AddBankCardRequest data, Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(response, "response");
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // The card data is sent to changeAgentSettlement and the subscriber below is tagged
        // backCardChoose, so neither name matches the method's own.
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().changeAgentSettlement(new CommonRequest(meta, data, null, 4, null)), this.lifecycleProvider);
        CallbackAdapter<CommonResponse<Object>> callbackAdapter = new CallbackAdapter<>();
        response.invoke(callbackAdapter);
        RequestExecutor.INSTANCE.execute(new ApiSubscriber(new ResultSubscriber("backCardChoose", callbackAdapter), observable));
    }

    public AuthService(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }
}
