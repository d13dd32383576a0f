/*
 * Issues activity and configuration requests to the remote API and hands each result to a callback
 * adapter that the caller sets up. Every method follows the same steps. It builds a RequestMeta
 * from RequestMetaFactory and wraps it, with the payload and an optional page, in a CommonRequest.
 * It then turns the matching ApiService call into an Observable tied to the stored lifecycle
 * provider, lets the caller configure a fresh CallbackAdapter, and starts the request through
 * RequestExecutor with a ResultSubscriber carrying a per-method label. The only shared state is
 * the lifecycle provider, which every method reads and none changes.
 */
package com.talnevel.dgj.service.api;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.callback.ResultSubscriber;
import com.talnevel.dgj.core.http.rx.ApiSubscriber;
import com.talnevel.dgj.core.http.rx.observable.HttpRxObservable;
import com.talnevel.dgj.net.api.RequestExecutor;
import com.talnevel.dgj.api.ApiClient;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestMeta;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.DefaultActivityRequest;
import com.talnevel.dgj.entity.request.StandardRangeRequest;
import com.talnevel.dgj.entity.request.UpdateConfigurationRequest;
import com.talnevel.dgj.entity.response.ActivityListResponse;
import com.talnevel.dgj.entity.response.ConfigurationListResponse;
import com.talnevel.dgj.entity.response.DefaultActivityResponse;
import com.talnevel.dgj.entity.response.StandardRangeResponse;
import com.talnevel.dgj.util.RequestMetaFactory;

import java.util.List;

import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Each method returns void, so its outcome reaches the caller only through the adapter that the
 * caller's function received.
 */
public final class ActivityConfigServiceImpl implements ActivityConfigService {
   /**
    * Set once at construction and passed to every HttpRxObservable.getObservable call, so all
    * requests from one instance share the same lifecycle.
    */
   private final LifecycleProvider<?> lifecycleProvider;

   public ActivityConfigServiceImpl(LifecycleProvider<?> lifecycleProvider) {
      this.lifecycleProvider = lifecycleProvider;
   }

   /**
    * Sends the caller's RequestPage unchanged, whereas queryConfigurationList builds its own page
    * from two ints.
    */
   @Override
   public void queryActivityList(CommonOrgIdReq data, RequestPage page, Function1<? super CallbackAdapter<CommonResponse<List<ActivityListResponse>>>, Unit> response) {
      RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
      CommonRequest req = new CommonRequest<>(meta, data, page);
      Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectAllActivity(req), this.lifecycleProvider);
      CallbackAdapter<CommonResponse<List<ActivityListResponse>>> adapter = new CallbackAdapter<>();
      // The caller's function runs before RequestExecutor starts the request, so anything it sets
      // on the adapter is already in place when the ResultSubscriber holding that adapter is
      // created and executed.
      response.invoke(adapter);
      // The string given to ResultSubscriber differs in each method of this class, so each result
      // source carries its own label.
      RequestExecutor.INSTANCE.execute(new ApiSubscriber<>(new ResultSubscriber<>("activityListModel", adapter), observable));
   }

   @Override
   public void queryDefaultActivity(DefaultActivityRequest data, Function1<? super CallbackAdapter<CommonResponse<DefaultActivityResponse>>, Unit> response) {
      RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
      // This query has no paging, so null is passed as the page argument of CommonRequest, as in
      // every other method here except the two list queries.
      Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectActivityValue(new CommonRequest<>(meta, data, null)), this.lifecycleProvider);
      CallbackAdapter<CommonResponse<DefaultActivityResponse>> adapter = new CallbackAdapter<>();
      response.invoke(adapter);
      RequestExecutor.INSTANCE.execute(new ApiSubscriber<>(new ResultSubscriber<>("defaultActivityModel", adapter), observable));
   }

   @Override
   public void queryConfigurationList(DefaultActivityRequest data, int pageIndex, int pageSize, Function1<? super CallbackAdapter<CommonResponse<List<ConfigurationListResponse>>>, Unit> response) {
      RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
      // The page is built here from the two ints, for example pageIndex 2 and pageSize 10 give new
      // RequestPage(2, 10). Neither value is range-checked before it is sent.
      RequestPage page = new RequestPage(pageIndex, pageSize);
      CommonRequest req = new CommonRequest<>(meta, data, page);
      Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectOrgActivityConf(req), this.lifecycleProvider);
      CallbackAdapter<CommonResponse<List<ConfigurationListResponse>>> adapter = new CallbackAdapter<>();
      response.invoke(adapter);
      RequestExecutor.INSTANCE.execute(new ApiSubscriber<>(new ResultSubscriber<>("configurationListModel", adapter), observable));
   }

   @Override
   public void queryStandardRange(StandardRangeRequest data, Function1<? super CallbackAdapter<CommonResponse<StandardRangeResponse>>, Unit> response) {
      RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
      // The reply is a single StandardRangeResponse rather than a list, so no page is sent.
      Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectDeviceCash(new CommonRequest<>(meta, data, null)), this.lifecycleProvider);
      CallbackAdapter<CommonResponse<StandardRangeResponse>> adapter = new CallbackAdapter<>();
      response.invoke(adapter);
      RequestExecutor.INSTANCE.execute(new ApiSubscriber<>(new ResultSubscriber<>("standardRangeModel", adapter), observable));
   }

   @Override
   public void updateConfiguration(UpdateConfigurationRequest data, Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> response) {
      RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
      // The reply body is typed as Object, so callers can rely only on the CommonResponse wrapper,
      // not on a specific payload type.
      Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().updateDeviceActivity(new CommonRequest<>(meta, data, null)), this.lifecycleProvider);
      CallbackAdapter<CommonResponse<Object>> adapter = new CallbackAdapter<>();
      response.invoke(adapter);
      RequestExecutor.INSTANCE.execute(new ApiSubscriber<>(new ResultSubscriber<>("updateConfigurationModel", adapter), observable));
   }
}
