/*
 * Asks the server for version information and delivers one VersionInfo through a callback adapter
 * that the caller configures. getVersionInfo sends an empty CommonBlankRequest body with request
 * meta created from a fixed code. It turns the API service's updatePhoneVersion call into an
 * Observable bound to the stored lifecycle provider. It then submits a subscriber for the adapter
 * to RequestExecutor.
 */
package com.talnevel.dgj.service.api;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.callback.ResultSubscriber;
import com.talnevel.dgj.core.http.rx.ApiSubscriber;
import com.talnevel.dgj.core.http.rx.observable.HttpRxObservable;
import com.talnevel.dgj.entity.common.CommonBlankRequest;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.VersionInfo;
import com.talnevel.dgj.net.api.RequestExecutor;
import com.talnevel.dgj.api.ApiClient;
import com.talnevel.dgj.util.RequestMetaFactory;

import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class VersionApi implements VersionService {
    /**
     * The lifecycle provider that each version request's Observable is bound to.
     */
    private final LifecycleProvider<?> lifecycleProvider;
    private final String tag;

    public VersionApi(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.tag = "VersionModel";
    }

    /**
     * Takes no request data, so only the callback is required, and a null one throws before
     * anything is built.
     */
    @Override
    public void getVersionInfo(Function1<? super CallbackAdapter<CommonResponse<VersionInfo>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // The fixed code passed to createRequestMeta is the one request-specific value here, since
        // the body is a blank request and no page is sent, while the other services in this
        // package pass an empty code.
        CommonRequest<CommonBlankRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta("100100401"), new CommonBlankRequest(), null, 4, null);
        // The version data is fetched through the updatePhoneVersion service method.
        Observable<CommonResponse<VersionInfo>> obs = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().updatePhoneVersion(req), this.lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(obs, "HttpRxObservable.getObse…(req), lifecycleProvider)");
        CallbackAdapter<CommonResponse<VersionInfo>> callbackAdapter = new CallbackAdapter<>();
        // The caller's setup runs on the adapter before execution starts, so its handlers are in
        // place first.
        response.invoke(callbackAdapter);
        ResultSubscriber subscriber = new ResultSubscriber("getVersionInfo", callbackAdapter);
        ApiSubscriber disposableSubscriber = new ApiSubscriber(subscriber, obs);
        // Returns immediately after the hand-off, and the VersionInfo arrives later through the
        // adapter.
        RequestExecutor.INSTANCE.execute(disposableSubscriber);
    }
}
