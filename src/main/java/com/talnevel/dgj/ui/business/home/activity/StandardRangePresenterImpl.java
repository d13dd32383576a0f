/*
 * Presenter for the standard-range screen. Calls go to a lazily created activity-config service,
 * and each request's start, success and error events become view calls. Loading the range shows no
 * loader and ends with the result or an error toast. A configuration update shows a loader for the
 * whole request and ends with a success notice or a toast. Every listener reads the view again and
 * skips the call when it is null.
 */
package com.talnevel.dgj.ui.business.home.activity;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.StandardRangeRequest;
import com.talnevel.dgj.entity.request.UpdateConfigurationRequest;
import com.talnevel.dgj.entity.response.StandardRangeResponse;
import com.talnevel.dgj.service.api.ActivityConfigServiceImpl;
import com.talnevel.dgj.service.api.ActivityConfigService;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class StandardRangePresenterImpl extends BasePresenter<StandardRangeContract.StandardRangeView, UenBaseActivity> implements StandardRangeContract.StandardRangePresenter {
   static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StandardRangePresenterImpl.class), "model", "getModel()Lcom/talnevel/dgj/service/model/IActivityModel;"))};
   /**
    * The factory for the service; it runs once, on the first getModel2 call.
    */
   private final Lazy model$delegate;

   @Override
   public void loadStandardRange(StandardRangeRequest data) {
      // Registers listeners on the CallbackAdapter passed into the lambda; this load shows no
      // loader.
      this.getModel2().queryStandardRange(data, (Function1)(new Function1<CallbackAdapter<CommonResponse<StandardRangeResponse>>, Unit>() {
         @Override
         public Unit invoke(CallbackAdapter<CommonResponse<StandardRangeResponse>> callback) {
            // nothing to do when the request starts
            callback.setStartListener((Function1)(new Function1<Disposable, Unit>() {
               @Override
               public Unit invoke(Disposable disposable) {
                  return Unit.INSTANCE;
               }
            }));
            callback.setSuccessListener((Function1)(new Function1<CommonResponse<StandardRangeResponse>, Unit>() {
               @Override
               public Unit invoke(CommonResponse<StandardRangeResponse> it) {
                  StandardRangeContract.StandardRangeView view = StandardRangePresenterImpl.this.getView();
                  if(view != null) {
                     // Passes the response's result as it is, so whatever getResult returns, null
                     // included, reaches the view.
                     view.showStandardRange(it.getResult());
                  }

                  return Unit.INSTANCE;
               }
            }));
            callback.setErrorListener((Function1)(new Function1<ApiException, Unit>() {
               @Override
               public Unit invoke(ApiException e) {
                  StandardRangeContract.StandardRangeView view = StandardRangePresenterImpl.this.getView();
                  if(view != null) {
                     // There is no hideLoading here, because the start listener for this load
                     // never showed a loader.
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
   public void updateConfiguration(UpdateConfigurationRequest data) {
      // The response body is typed Object and its content is never read; only success or failure
      // matters.
      this.getModel2().updateConfiguration(data, (Function1)(new Function1<CallbackAdapter<CommonResponse<Object>>, Unit>() {
         @Override
         public Unit invoke(CallbackAdapter<CommonResponse<Object>> callback) {
            callback.setStartListener((Function1)(new Function1<Disposable, Unit>() {
               @Override
               public Unit invoke(Disposable disposable) {
                  StandardRangeContract.StandardRangeView view = StandardRangePresenterImpl.this.getView();
                  if(view != null) {
                     // The loader is shown at start and hidden in both the success and error
                     // listeners, so it clears on either outcome.
                     view.showLoading();
                  }

                  return Unit.INSTANCE;
               }
            }));
            callback.setSuccessListener((Function1)(new Function1<CommonResponse<? extends Object>, Unit>() {
               @Override
               public Unit invoke(CommonResponse<? extends Object> it) {
                  StandardRangeContract.StandardRangeView view = StandardRangePresenterImpl.this.getView();
                  if(view != null) {
                     view.hideLoading();
                  }

                  // hideLoading runs before showUpdateSuccess, so the loader is already gone when
                  // the view handles the success.
                  view = StandardRangePresenterImpl.this.getView();
                  if(view != null) {
                     view.showUpdateSuccess();
                  }

                  return Unit.INSTANCE;
               }
            }));
            callback.setErrorListener((Function1)(new Function1<ApiException, Unit>() {
               @Override
               public Unit invoke(ApiException e) {
                  StandardRangeContract.StandardRangeView view = StandardRangePresenterImpl.this.getView();
                  if(view != null) {
                     view.hideLoading();
                  }

                  view = StandardRangePresenterImpl.this.getView();
                  if(view != null) {
                     // A null exception passes null to showToast.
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
    * Returns the single service instance, creating it on the first call; the property lookup has
    * no effect on the result.
    */
   private final ActivityConfigService getModel2() {
      Lazy lazy = this.model$delegate;
      KProperty property = $$delegatedProperties[0];
      return (ActivityConfigService)lazy.getValue();
   }

   /**
    * The activity goes to the base presenter and is also captured by the factory, which casts it
    * to LifecycleProvider only when the service is first built.
    */
   public StandardRangePresenterImpl(StandardRangeContract.StandardRangeView view, final UenBaseActivity activity) {
      super(view, activity);
      this.model$delegate = LazyKt.lazy(new Function0<ActivityConfigServiceImpl>() {
         @Override
         public ActivityConfigServiceImpl invoke() {
            return new ActivityConfigServiceImpl((LifecycleProvider)activity);
         }
      });
   }
}
