/*
 * Sends the banner query for a given odName and reports the answer through listeners that the
 * caller sets on a CallbackAdapter. queryBanners builds the request body and wraps the service
 * call with HttpRxObservable. That makes the call run off the main thread, fail on a non-success
 * code and end with the lifecycle provider. The call is then handed to RequestExecutor inside a
 * ResultSubscriber.
 */
package com.talnevel.dgj.service.api;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.callback.ResultSubscriber;
import com.talnevel.dgj.core.http.rx.ApiSubscriber;
import com.talnevel.dgj.core.http.rx.observable.HttpRxObservable;
import com.talnevel.dgj.entity.common.CommonOdNameReq;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestMeta;
import com.talnevel.dgj.entity.response.BannerAdvertisingResponse;
import com.talnevel.dgj.net.api.RequestExecutor;
import com.talnevel.dgj.api.ApiClient;
import com.talnevel.dgj.util.RequestMetaFactory;

import java.util.List;

import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * banner model
 *
 */
public final class BannerApi implements BannerService {



    public static final Companion companion = new Companion(null);


    /**
     * May be null; HttpRxObservable then leaves the call unbound to any lifecycle.
     */
    private final LifecycleProvider<?> lifecycleProvider;

    public BannerApi(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }


    @Override
    public void queryBanners(String odName, Function1<? super CallbackAdapter<CommonResponse<List<BannerAdvertisingResponse>>>, Unit> response) {

        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");


        // Mask 4 selects the form that drops the page, so the body carries only the meta and the
        // odName.
        CommonRequest<CommonOdNameReq> req = new CommonRequest<>(requestMeta, new CommonOdNameReq(odName), null, 4, null);

        Observable<CommonResponse<List<BannerAdvertisingResponse>>> ob = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryBanners(req), lifecycleProvider);

        CallbackAdapter<CommonResponse<List<BannerAdvertisingResponse>>> callback = new CallbackAdapter<>();
        // The caller fills in the adapter's listeners here, so they are set before the subscriber
        // is built and the request is executed.
        response.invoke(callback);
        ApiSubscriber<CommonResponse<List<BannerAdvertisingResponse>>> subscriber = new ApiSubscriber<CommonResponse<List<BannerAdvertisingResponse>>>(
                new ResultSubscriber<CommonResponse<List<BannerAdvertisingResponse>>>("bannerAdvertising", callback), ob);

        RequestExecutor.INSTANCE.execute(subscriber);
    }



    /**
     * Holds no members; the public constructor only delegates to the private one and ignores its
     * marker.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
