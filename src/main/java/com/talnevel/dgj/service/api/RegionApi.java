/*
 * Fetches the regions under a parent code and reports them through a callback adapter that the
 * caller configures. queryRegions wraps the code in a RegionRequest inside a CommonRequest with no
 * page. It obtains the Observable for the API service's getProvinces call, bound to the stored
 * lifecycle provider, and submits a subscriber for the adapter to RequestExecutor.
 */
package com.talnevel.dgj.service.api;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.callback.ResultSubscriber;
import com.talnevel.dgj.core.http.rx.ApiSubscriber;
import com.talnevel.dgj.core.http.rx.observable.HttpRxObservable;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.RegionRequest;
import com.talnevel.dgj.entity.response.Region;
import com.talnevel.dgj.net.api.RequestExecutor;
import com.talnevel.dgj.api.ApiClient;
import com.talnevel.dgj.util.RequestMetaFactory;

import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RegionApi implements RegionService {
    private final LifecycleProvider<?> lifecycleProvider;
    private final String tag;

    public RegionApi(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.tag = "RegionModel";
    }

    /**
     * parentCode must be non-null or an exception is thrown before any request is built, while an
     * empty string passes through unchecked.
     */
    @Override
    public void queryRegions(String parentCode, Function1<? super CallbackAdapter<CommonResponse<List<Region>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(parentCode, "parentCode");
        Intrinsics.checkParameterIsNotNull(response, "response");
        // The caller supplies only the code, and this method builds the RegionRequest itself and
        // leaves out a page.
        CommonRequest<RegionRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), new RegionRequest(parentCode), null, 4, null);
        // Whatever level parentCode names, the request goes through the getProvinces service
        // method.
        Observable<CommonResponse<List<Region>>> obs = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().getProvinces(req), this.lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(obs, "HttpRxObservable.getObse…(req), lifecycleProvider)");
        CallbackAdapter<CommonResponse<List<Region>>> callbackAdapter = new CallbackAdapter<>();
        // Callback setup happens before execution, so the caller's handlers are attached first.
        response.invoke(callbackAdapter);
        ResultSubscriber subscriber = new ResultSubscriber("getRegion", callbackAdapter);
        ApiSubscriber disposableSubscriber = new ApiSubscriber(subscriber, obs);
        RequestExecutor.INSTANCE.execute(disposableSubscriber);
    }
}
