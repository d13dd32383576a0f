/*
 * Presenter for the institution rate screen. Each action checks its request, sends it through one
 * lazily built InstitutionService, and turns the service's start, success and error callbacks into
 * ModifyRateView calls. The service comes from InstitutionsModelProvider on first use and is then
 * reused. queryRateInterval and modifyInstitutionsRate show loading on start and hide it on either
 * outcome before reporting. queryRateDetails uses the no-op EmptyRateIntervalCallback, so it
 * neither shows nor hides loading. Error text is the exception's toString(), or null when no
 * exception is passed.
 */
package com.talnevel.dgj.ui.business.home.merchant.list;

import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.ModifyInstitutionsRateRequest;
import com.talnevel.dgj.entity.response.InstitutionRateIntervalResponse;
import com.talnevel.dgj.entity.response.InstitutionsRateResponse;
import com.talnevel.dgj.service.api.InstitutionService;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import io.reactivex.disposables.Disposable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ModifyInstitutionRatePresenterImpl extends BasePresenter<ModifyRateContract.ModifyRateView, UenBaseActivity>
  implements ModifyRateContract.ModifyRateActions {
  /**
   * Holds the InstitutionService, which InstitutionsModelProvider builds the first time getModel
   * runs.
   */
  private final Lazy model$delegate;

  /**
   * A single property reference, read by getModel at index 0.
   */
  static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ModifyInstitutionRatePresenterImpl.class), "iModel", "getIModel()Lcom/talnevel/dgj/service/model/IInstitutionsModel;"))};

  public ModifyInstitutionRatePresenterImpl(ModifyRateContract.ModifyRateView view, UenBaseActivity activity) {
    super(view, activity);
    this.model$delegate = LazyKt.lazy(new InstitutionsModelProvider(activity));
  }

  /**
   * Kotlin's lazy runs the provider at most once, so every action shares one InstitutionService
   * bound to the activity.
   */
  private final InstitutionService getModel() {
    Lazy lazy = this.model$delegate;
    KProperty property = $$delegatedProperties[0];
    return (InstitutionService) lazy.getValue();
  }

  /**
   * Sends the model's queryInstitutionsRate request and passes the InstitutionsRateResponse to
   * showInstitutionsRate. The rate-interval request is sent by queryRateDetails, not here.
   */
  @Override
  public void queryRateInterval(CommonOrgIdReq data) {
    // A null request is rejected before getModel, so a bad call never builds the service.
    Intrinsics.checkParameterIsNotNull(data, "data");
    this.getModel().queryInstitutionsRate(data, (Function1) (new Function1<CallbackAdapter<CommonResponse<InstitutionsRateResponse>>, Unit>() {
       @Override
       public Unit invoke(CallbackAdapter<CommonResponse<InstitutionsRateResponse>> receiver) {
         configure(receiver);
         return Unit.INSTANCE;
       }

       public final void configure(CallbackAdapter<CommonResponse<InstitutionsRateResponse>> receiver) {
         Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
         receiver.setStartListener((Function1)(new Function1<Disposable, Unit>() {
           @Override
           public Unit invoke(Disposable it) {
             onSubscribe(it);
             return Unit.INSTANCE;
           }

           public final void onSubscribe(Disposable it) {
             // Loading starts when the start listener receives the request's Disposable; the
             // Disposable itself is not kept.
             ModifyInstitutionRatePresenterImpl.this.getView().showLoading();
           }
         }));
         receiver.setSuccessListener((Function1)(new Function1<CommonResponse<InstitutionsRateResponse>, Unit>() {
           @Override
           public Unit invoke(CommonResponse<InstitutionsRateResponse> it) {
             onSuccess(it);
             return Unit.INSTANCE;
           }

           public final void onSuccess(CommonResponse<InstitutionsRateResponse> it) {
             Intrinsics.checkParameterIsNotNull(it, "it");
             // hideLoading runs before showInstitutionsRate, so the indicator is cleared before
             // the rates appear.
             ModifyInstitutionRatePresenterImpl.this.getView().hideLoading();
             ModifyInstitutionRatePresenterImpl.this.getView().showInstitutionsRate(it.getResult());
           }
         }));
         receiver.setErrorListener((Function1)(new Function1<ApiException, Unit>() {
           @Override
           public Unit invoke(ApiException e) {
             onError(e);
             return Unit.INSTANCE;
           }

           public final void onError(ApiException e) {
             // Loading is hidden on both outcomes, so the showLoading from the start listener is
             // always followed by a hideLoading.
             ModifyInstitutionRatePresenterImpl.this.getView().hideLoading();
             ModifyInstitutionRatePresenterImpl.this.getView().showToast(e != null ? e.toString() : null);
           }
         }));
       }
    }));
  }

  /**
   * Submits the rate change. The reply body is typed Object and is not read; success is reported
   * only through showRateUpdated.
   */
  @Override
   public void modifyInstitutionsRate(ModifyInstitutionsRateRequest data) {
    Intrinsics.checkParameterIsNotNull(data, "data");
    // The service calls this function with its CallbackAdapter, and the listeners set on it decide
    // what the view sees.
    this.getModel().modifyInstitutionsRate(data, (Function1) (new Function1<CallbackAdapter<CommonResponse<Object>>, Unit>() {
       @Override
       public Unit invoke(CallbackAdapter<CommonResponse<Object>> receiver) {
         configure(receiver);
         return Unit.INSTANCE;
       }

       public final void configure(CallbackAdapter<CommonResponse<Object>> receiver) {
         Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
         receiver.setStartListener((Function1)(new Function1<Disposable, Unit>() {
           @Override
           public Unit invoke(Disposable it) {
             onSubscribe(it);
             return Unit.INSTANCE;
           }

           public final void onSubscribe(Disposable it) {
             ModifyInstitutionRatePresenterImpl.this.getView().showLoading();
           }
         }));
         receiver.setSuccessListener((Function1)(new Function1<CommonResponse<Object>, Unit>() {
           @Override
           public Unit invoke(CommonResponse<Object> it) {
             onSuccess(it);
             return Unit.INSTANCE;
           }

           // Typed CommonResponse<?> because the body is never read; a null response still fails
           // the check below.
           public final void onSuccess(CommonResponse<?> it) {
             Intrinsics.checkParameterIsNotNull(it, "it");
             ModifyInstitutionRatePresenterImpl.this.getView().hideLoading();
             ModifyInstitutionRatePresenterImpl.this.getView().showRateUpdated();
           }
         }));
         receiver.setErrorListener((Function1)(new Function1<ApiException, Unit>() {
           @Override
           public Unit invoke(ApiException e) {
             onError(e);
             return Unit.INSTANCE;
           }

           public final void onError(ApiException e) {
             ModifyInstitutionRatePresenterImpl.this.getView().hideLoading();
             ModifyInstitutionRatePresenterImpl.this.getView().showToast(e != null ? e.toString() : null);
           }
         }));
       }
    }));
  }

  @Override
   public void queryRateDetails(CommonOrgIdReq data) {
    Intrinsics.checkParameterIsNotNull(data, "data");
    // Sends the model's queryInstitutionRateInterval request and passes its result to showRateInterval.
    this.getModel().queryInstitutionRateInterval(data, (Function1) (new Function1<CallbackAdapter<CommonResponse<InstitutionRateIntervalResponse>>, Unit>() {
       @Override
       public Unit invoke(CallbackAdapter<CommonResponse<InstitutionRateIntervalResponse>> receiver) {
         configure(receiver);
         return Unit.INSTANCE;
       }

       public final void configure(CallbackAdapter<CommonResponse<InstitutionRateIntervalResponse>> receiver) {
         Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
         // With the no-op start listener this request shows no loading indicator, which is why
         // neither listener below calls hideLoading.
         receiver.setStartListener((Function1)EmptyRateIntervalCallback.INSTANCE);
         receiver.setSuccessListener((Function1)(new Function1<CommonResponse<InstitutionRateIntervalResponse>, Unit>() {
           @Override
           public Unit invoke(CommonResponse<InstitutionRateIntervalResponse> it) {
             onSuccess(it);
             return Unit.INSTANCE;
           }

           public final void onSuccess(CommonResponse<InstitutionRateIntervalResponse> it) {
             Intrinsics.checkParameterIsNotNull(it, "it");
             // The result goes to showRateInterval exactly as getResult returns it, with no null
             // check.
             ModifyInstitutionRatePresenterImpl.this.getView().showRateInterval(it.getResult());
           }
         }));
         receiver.setErrorListener((Function1)(new Function1<ApiException, Unit>() {
           @Override
           public Unit invoke(ApiException e) {
             onError(e);
             return Unit.INSTANCE;
           }

           public final void onError(ApiException e) {
             // Failure shows only the toast; there is no loading state to clear.
             ModifyInstitutionRatePresenterImpl.this.getView().showToast(e != null ? e.toString() : null);
           }
         }));
       }
    }));
  }
}
