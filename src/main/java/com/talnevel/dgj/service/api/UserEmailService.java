/*
 * Sends a request to updateUserEmail to set the user's email and reports a CommonResponse with an
 * untyped Object body, fulfilling the EmailService contract. It follows the same pipeline as the
 * other services: null checks, a CommonRequest with fresh metadata and no page, an observable
 * built with the stored lifecycle provider, an adapter the caller configures, and then a
 * ResultSubscriber and an ApiSubscriber handed to RequestExecutor.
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
import com.talnevel.dgj.entity.request.UserEmailRequest;

import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class UserEmailService implements EmailService {

    private final LifecycleProvider<?> lifecycleProvider;

    public UserEmailService(@NotNull LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public void bindUserEmail(@NotNull UserEmailRequest request, @NotNull Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");

        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<UserEmailRequest> commonRequest = new CommonRequest<>(meta, request, null, 4, null);
        Observable<CommonResponse<Object>> observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().updateUserEmail(commonRequest), lifecycleProvider);
        // A check the other services lack: a null observable throws here, before the adapter is
        // created or the caller's response function runs.
        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse\u2026(req), lifecycleProvider)");
        CallbackAdapter<CommonResponse<Object>> callback = new CallbackAdapter<>();
        // The response function runs before execute, so the caller's handlers are attached before
        // the request starts.
        response.invoke(callback);
        ApiSubscriber<CommonResponse<Object>> subscriber = new ApiSubscriber<>(new ResultSubscriber<>("updateUserEmail", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }
}
