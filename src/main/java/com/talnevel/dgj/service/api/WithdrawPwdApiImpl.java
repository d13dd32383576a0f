/*
 * Implements PasswordService with three calls that each send the same CommonPasswordRequest type
 * to a different ApiClient endpoint: setNewWithdrawPwd, updateWithdrawPwd and forgetWithdrawPwd.
 * The caller's request object is wrapped as given in a CommonRequest, with a fresh RequestMeta and
 * no page. The Observable is tied to the shared lifecycleProvider, and a CallbackAdapter is handed
 * to the caller's response function before RequestExecutor runs the ApiSubscriber. All three
 * replies are typed CommonResponse<Object>.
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
import com.talnevel.dgj.entity.request.CommonPasswordRequest;
import com.talnevel.dgj.util.RequestMetaFactory;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import kotlin.Unit;

/**
 * Holds only the lifecycle provider; each method builds its own request, adapter and subscriber.
 */
public final class WithdrawPwdApiImpl implements PasswordService {
    /**
     * Passed to HttpRxObservable.getObservable on every call and never reassigned.
     */
    private final LifecycleProvider<?> lifecycleProvider;

    /**
     * Stored as given, without an Intrinsics null check.
     */
    public WithdrawPwdApiImpl(@NotNull LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * 设置提款密码
     *
     * @param response              callback
     */
    @Override
    public void modifyLoginPassword(@NotNull CommonPasswordRequest data, @NotNull Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> response) {
        // The null checks run first, so a null data or response throws before any request exists.
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(response, "response");
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // data is placed into the CommonRequest unchanged, with a null page slot.
        CommonRequest commonRequest = new CommonRequest<CommonPasswordRequest>(requestMeta, data, null, 4, null);
        // The endpoint chosen here is setNewWithdrawPwd; the reply carries no typed payload.
        Observable<CommonResponse<Object>> observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().setNewWithdrawPwd(commonRequest), lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");
        CallbackAdapter<CommonResponse<Object>> callback = new CallbackAdapter<>();
        // The adapter reaches the caller before execute, so handlers are registered before the
        // request starts.
        response.invoke(callback);
        // Tag "setNewWithdrawPwdModel" links this request's result to its adapter in
        // ResultSubscriber.
        ApiSubscriber subscriber = new ApiSubscriber(new ResultSubscriber("setNewWithdrawPwdModel", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * 修改提款密码
     *
     * @param response              callback
     */
    @Override
    public void modifyPayPassword(@NotNull CommonPasswordRequest data, @NotNull Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> response) {
        // Same argument checks and body type as the other two methods; only the endpoint and the
        // tag change.
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(response, "response");
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest commonRequest = new CommonRequest<CommonPasswordRequest>(requestMeta, data, null, 4, null);
        // Sends the request to updateWithdrawPwd.
        Observable<CommonResponse<Object>> observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().updateWithdrawPwd(commonRequest), lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");
        CallbackAdapter<CommonResponse<Object>> callback = new CallbackAdapter<>();
        // The caller attaches its handlers before the request runs.
        response.invoke(callback);
        ApiSubscriber subscriber = new ApiSubscriber(new ResultSubscriber("updateWithdrawPwdModel", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * 重置提款密码
     *
     * @param response              callback
     */
    @Override
    public void resetPassword(@NotNull CommonPasswordRequest data, @NotNull Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> response) {
        // A null data or response throws here before anything is sent.
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(response, "response");
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest commonRequest = new CommonRequest<CommonPasswordRequest>(requestMeta, data, null, 4, null);
        // Sends the request to forgetWithdrawPwd.
        Observable<CommonResponse<Object>> observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().forgetWithdrawPwd(commonRequest), lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");
        CallbackAdapter<CommonResponse<Object>> callback = new CallbackAdapter<>();
        // The adapter is handed out before the subscriber is created and executed, as in every
        // method here.
        response.invoke(callback);
        ApiSubscriber subscriber = new ApiSubscriber(new ResultSubscriber("forgetWithdrawPwdModel", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }
}
