/*
 * Presenter for the activity screen: it sends requests to a lazily built activity-config service
 * and turns each request's start, success and error events into view calls. loadDefaultActivity
 * wraps the request in showLoading and hideLoading, then shows either the result or a toast.
 * loadConfigurations shows no loader and reports either the page of results or a failure for that
 * page, plus a toast. Each listener reads the view again and does nothing when getView returns
 * null.
 */
package com.talnevel.dgj.ui.business.home.activity;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.DefaultActivityRequest;
import com.talnevel.dgj.entity.response.ConfigurationListResponse;
import com.talnevel.dgj.entity.response.DefaultActivityResponse;
import com.talnevel.dgj.service.api.ActivityConfigServiceImpl;
import com.talnevel.dgj.service.api.ActivityConfigService;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class DefaultActivityPresenter extends BasePresenter<ActivityContract.ActivityView, UenBaseActivity> implements ActivityContract.ActivityPresenter {
   static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DefaultActivityPresenter.class), "iModel", "getIModel()Lcom/talnevel/dgj/service/model/IActivityModel;"))};
   /**
    * Holds the service factory; the service is created on the first getIModel call and reused
    * after that.
    */
   private final Lazy iModel$delegate;

   @Override
   public void loadDefaultActivity(DefaultActivityRequest data) {
      // The lambda is handed the CallbackAdapter for this request and registers start, success and
      // error listeners on it.
      this.getIModel().queryDefaultActivity(data, (Function1)(new Function1<CallbackAdapter<CommonResponse<DefaultActivityResponse>>, Unit>() {
         @Override
         public Unit invoke(CallbackAdapter<CommonResponse<DefaultActivityResponse>> callback) {
            callback.setStartListener((Function1)(new Function1<Disposable, Unit>() {
               @Override
               public Unit invoke(Disposable disposable) {
                  ActivityContract.ActivityView view = DefaultActivityPresenter.this.getView();
                  if(view != null) {
                     // The loader appears when the request starts and is paired with hideLoading
                     // in both the success and error listeners, so it clears on either outcome.
                     view.showLoading();
                  }

                  return Unit.INSTANCE;
               }
            }));
            callback.setSuccessListener((Function1)(new Function1<CommonResponse<DefaultActivityResponse>, Unit>() {
               @Override
               public Unit invoke(CommonResponse<DefaultActivityResponse> it) {
                  ActivityContract.ActivityView view = DefaultActivityPresenter.this.getView();
                  if(view != null) {
                     view.hideLoading();
                  }

                  // The view is read again rather than reused, so each view call gets its own null
                  // check.
                  view = DefaultActivityPresenter.this.getView();
                  if(view != null) {
                     view.showDefaultActivity(it.getResult());
                  }

                  return Unit.INSTANCE;
               }
            }));
            callback.setErrorListener((Function1)(new Function1<ApiException, Unit>() {
               @Override
               public Unit invoke(ApiException e) {
                  ActivityContract.ActivityView view = DefaultActivityPresenter.this.getView();
                  if(view != null) {
                     view.hideLoading();
                  }

                  view = DefaultActivityPresenter.this.getView();
                  if(view != null) {
                     // Shows the exception's toString text; a null exception passes null to
                     // showToast.
                     view.showToast(e != null ? e.toString() : null);
                  }

                  return Unit.INSTANCE;
               }
            }));
            return Unit.INSTANCE;
         }
      }));
   }

   @Override
   public void loadConfigurations(final DefaultActivityRequest data, final int page, int pageSize) {
      this.getIModel().queryConfigurationList(data, page, pageSize, (Function1)(new Function1<CallbackAdapter<CommonResponse<List<ConfigurationListResponse>>>, Unit>() {
         @Override
         public Unit invoke(CallbackAdapter<CommonResponse<List<ConfigurationListResponse>>> callback) {
            // nothing to do when the request starts
            callback.setStartListener((Function1)(new Function1<Disposable, Unit>() {
               @Override
               public Unit invoke(Disposable disposable) {
                  return Unit.INSTANCE;
               }
            }));
            callback.setSuccessListener((Function1)(new Function1<CommonResponse<? extends List<ConfigurationListResponse>>, Unit>() {
               @Override
               public Unit invoke(CommonResponse<? extends List<ConfigurationListResponse>> it) {
                  ActivityContract.ActivityView view = DefaultActivityPresenter.this.getView();
                  if(view != null) {
                     view.showConfigurations((CommonResponse)it, page);
                  }

                  return Unit.INSTANCE;
               }
            }));
            callback.setErrorListener((Function1)(new Function1<ApiException, Unit>() {
               @Override
               public Unit invoke(ApiException e) {
                  ActivityContract.ActivityView view = DefaultActivityPresenter.this.getView();
                  if(view != null) {
                     // The failure is reported with the requested page first, and the error text
                     // is then toasted.
                     view.showLoadFailed(page);
                  }

                  view = DefaultActivityPresenter.this.getView();
                  if(view != null) {
                     view.showToast(e != null ? e.toString() : null);
                  }

                  return Unit.INSTANCE;
               }
            }));
            return Unit.INSTANCE;
         }
      }));
   }

   /**
    * Reads the lazy delegate: the first call builds the service, and later calls return the same
    * instance. The property lookup has no effect on the result.
    */
   private final ActivityConfigService getIModel() {
      Lazy lazy = this.iModel$delegate;
      KProperty property = $$delegatedProperties[0];
      return (ActivityConfigService)lazy.getValue();
   }

   /**
    * The cast to LifecycleProvider sits inside the factory, so it is checked on the first
    * getIModel call, not at construction.
    */
   public DefaultActivityPresenter(ActivityContract.ActivityView view, final UenBaseActivity activity) {
      super(view, activity);
      this.iModel$delegate = LazyKt.lazy(new Function0<ActivityConfigServiceImpl>() {
         @Override
         public ActivityConfigServiceImpl invoke() {
            return new ActivityConfigServiceImpl((LifecycleProvider)activity);
         }
      });
   }
}
