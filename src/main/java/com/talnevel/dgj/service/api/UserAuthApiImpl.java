/*
 * Implements TeamRegisterService with three calls that send a request object built by the caller,
 * unchanged, inside a CommonRequest. They go to the sendSalesSmsCode, checkSalesSmsCode and
 * openSalesUser service calls. Each method checks its arguments for null, creates a fresh
 * RequestMeta, and gets an Observable from ApiClient tied to the shared lifecycleProvider. It then
 * hands a new CallbackAdapter to the caller's response function and lets RequestExecutor run an
 * ApiSubscriber. No method here sends paging.
 */
package com.talnevel.dgj.service.api;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.api.ApiClient;
import com.talnevel.dgj.net.api.RequestExecutor;
import com.talnevel.dgj.core.http.rx.ApiSubscriber;
import com.talnevel.dgj.core.http.rx.observable.HttpRxObservable;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.callback.ResultSubscriber;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestMeta;
import com.talnevel.dgj.entity.request.GetOrCheckCodeRequest;
import com.talnevel.dgj.entity.request.RegisterSubTeamRequest;
import com.talnevel.dgj.entity.response.OpenOrgOrDirectlyResponse;
import com.talnevel.dgj.util.RequestMetaFactory;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import kotlin.Unit;

/**
 * The only field is the lifecycle provider; every call creates its own request, adapter and
 * subscriber.
 */
public final class UserAuthApiImpl implements TeamRegisterService {
    /**
     * Passed to HttpRxObservable.getObservable for every request; set once and never changed.
     */
    private final LifecycleProvider<?> lifecycleProvider;

    /**
     * Stored as given, without the Intrinsics null check that the methods apply to their
     * parameters.
     */
    public UserAuthApiImpl(@NotNull LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * 获取验证码
     *
     * @param response              callback
     */
    @Override
    public void sendCode(@NotNull GetOrCheckCodeRequest request, @NotNull Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> response) {
        // The request object is not copied or altered here; the caller's instance is placed
        // directly into the CommonRequest.
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // The page slot is null because sending a code is not a paged call.
        CommonRequest commonRequest = new CommonRequest<GetOrCheckCodeRequest>(requestMeta, request, null, 4, null);
        // Uses sendSalesSmsCode; the reply is CommonResponse<Object>, so no typed payload comes
        // back.
        Observable<CommonResponse<Object>> observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().sendSalesSmsCode(commonRequest), lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");
        CallbackAdapter<CommonResponse<Object>> callback = new CallbackAdapter<>();
        // The caller gets the adapter before the request is executed, so its handlers exist when
        // results arrive.
        response.invoke(callback);
        // The tag "getSmsCode" pairs this request with its adapter in ResultSubscriber.
        ApiSubscriber subscriber = new ApiSubscriber(new ResultSubscriber("getSmsCode", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * 校验验证码
     *
     * @param response              callback
     */
    @Override
    public void checkCode(@NotNull GetOrCheckCodeRequest request, @NotNull Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> response) {
        // Takes the same GetOrCheckCodeRequest type as sendCode; only the endpoint and the tag
        // differ.
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // No paging, so the page slot is null.
        CommonRequest commonRequest = new CommonRequest<GetOrCheckCodeRequest>(requestMeta, request, null, 4, null);
        // Uses checkSalesSmsCode and also replies with an untyped CommonResponse<Object>.
        Observable<CommonResponse<Object>> observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().checkSalesSmsCode(commonRequest), lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");
        CallbackAdapter<CommonResponse<Object>> callback = new CallbackAdapter<>();
        // The adapter is handed to the caller before execute, as in sendCode.
        response.invoke(callback);
        ApiSubscriber subscriber = new ApiSubscriber(new ResultSubscriber("checkSmsCode", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * 注册下级团队
     *
     * @param response               callback
     */
    @Override
    public void registerSubTeam(@NotNull RegisterSubTeamRequest request, @NotNull Function1<? super CallbackAdapter<CommonResponse<OpenOrgOrDirectlyResponse>>, Unit> response) {
        // A null request or response throws here before any request is built.
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // The caller's RegisterSubTeamRequest goes in as the body, with a null page slot.
        CommonRequest commonRequest = new CommonRequest<RegisterSubTeamRequest>(requestMeta, request, null, 4, null);
        // Goes through openSalesUser, and the reply is typed as OpenOrgOrDirectlyResponse, unlike
        // the two code calls.
        Observable<CommonResponse<OpenOrgOrDirectlyResponse>> observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().openSalesUser(commonRequest), lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");
        CallbackAdapter<CommonResponse<OpenOrgOrDirectlyResponse>> callback = new CallbackAdapter<>();
        // The caller attaches its handlers before the request starts.
        response.invoke(callback);
        // The tag is "commitRegisterInfo", which differs from the method name.
        ApiSubscriber subscriber = new ApiSubscriber(new ResultSubscriber("commitRegisterInfo", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }
}
