/*
 * Requests the list of invited-share entries for the given data and delivers it through a callback
 * adapter that the caller configures. The single query method builds a CommonRequest with no page
 * and gets the Observable for the API service's selectShareAds call, tied to the stored lifecycle
 * provider. It lets the caller fill in the adapter, then passes a subscriber for it to
 * RequestExecutor.
 */
package com.talnevel.dgj.service.api;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.callback.ResultSubscriber;
import com.talnevel.dgj.core.http.rx.ApiSubscriber;
import com.talnevel.dgj.core.http.rx.observable.HttpRxObservable;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.InvitedShareRequest;
import com.talnevel.dgj.entity.response.InvitedShareResponse;
import com.talnevel.dgj.net.api.RequestExecutor;
import com.talnevel.dgj.api.ApiClient;
import com.talnevel.dgj.util.RequestMetaFactory;

import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class InvitedShareApi implements InvitedShareService {
    private final LifecycleProvider<?> lifecycleProvider;

    public InvitedShareApi(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * Fails fast with an exception if data or response is null, before anything is sent.
     */
    @Override
    public void queryInvitedShares(InvitedShareRequest data, Function1<? super CallbackAdapter<CommonResponse<List<InvitedShareResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(response, "response");
        // No page is supplied here, unlike the paged calls, so this uses the CommonRequest
        // constructor that takes the extra 4 and null arguments.
        CommonRequest<InvitedShareRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), data, null, 4, null);
        Observable<CommonResponse<List<InvitedShareResponse>>> obs = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectShareAds(req), this.lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(obs, "HttpRxObservable.getObse…(req), lifecycleProvider)");
        CallbackAdapter<CommonResponse<List<InvitedShareResponse>>> callbackAdapter = new CallbackAdapter<>();
        // The caller's setup runs on the new adapter before the subscriber is built, so its
        // handlers are attached before execution starts.
        response.invoke(callbackAdapter);
        // The subscriber pairs this label with the adapter the caller just configured, and the
        // ApiSubscriber then pairs that subscriber with the Observable.
        ResultSubscriber subscriber = new ResultSubscriber("invitedShareUrlModel", callbackAdapter);
        ApiSubscriber disposableSubscriber = new ApiSubscriber(subscriber, obs);
        // Returns right after handing off, and the list arrives later through the adapter.
        RequestExecutor.INSTANCE.execute(disposableSubscriber);
    }
}
