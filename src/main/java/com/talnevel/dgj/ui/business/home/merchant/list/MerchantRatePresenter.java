/*
 * Presenter for the merchant rate screen. Each action checks its request, then hands it to a
 * lazily built merchant or terminal service, along with a function that sets listeners on the
 * service's CallbackAdapter. Those listeners route start, success and error events to the
 * MerchantRateView. Every view call goes through getView() with a null check, so events that
 * arrive while no view is attached are dropped. Requests that show loading on start hide it again
 * before reporting; the terminal range request shows none and hides none.
 */
package com.talnevel.dgj.ui.business.home.merchant.list;

import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.CommonShopIdReq;
import com.talnevel.dgj.entity.request.MerchantFeeModifyRequest;
import com.talnevel.dgj.entity.request.MerchantRateRangeRequest;
import com.talnevel.dgj.entity.response.MerchantsRateResponse;
import com.talnevel.dgj.entity.response.TerminalRateRangeResponse;
import com.talnevel.dgj.service.api.MerchantService;
import com.talnevel.dgj.service.api.TerminalService;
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

public final class MerchantRatePresenter extends BasePresenter<MerchantRateContract.MerchantRateView, UenBaseActivity>
  implements MerchantRateContract.MerchantRateActions {
   /**
    * Holds the MerchantService built by MerchantModelProvider; nothing is built until
    * getMerchantModel is first called.
    */
   private final Lazy merchantModelLazy;
   /**
    * Holds the TerminalService built by TerminalModelProvider; it too is created on first use.
    */
   private final Lazy terminalModelLazy;

   /**
    * Property references read by the getters: index 0 goes with the merchant model and index 1
    * with the terminal model.
    */
   static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MerchantRatePresenter.class), "mModel", "getMModel()Lcom/talnevel/dgj/service/model/IMerchantModel;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MerchantRatePresenter.class), "terminalModel", "getTerminalModel()Lcom/talnevel/dgj/service/model/ITerminalModel;"))};

  public MerchantRatePresenter(MerchantRateContract.MerchantRateView view, UenBaseActivity activity) {
    super(view, activity);
    // Only initializers are stored here; no service exists until a load or modify call asks for
    // one.
    this.merchantModelLazy = LazyKt.lazy(new MerchantModelProvider(activity));
    this.terminalModelLazy = LazyKt.lazy(new TerminalModelProvider(activity));
  }

  /**
   * Kotlin's lazy runs MerchantModelProvider at most once, so every call shares one
   * MerchantService bound to the activity.
   */
  private final MerchantService getMerchantModel() {
    Lazy lazy = this.merchantModelLazy;
    KProperty property = $$delegatedProperties[0];
    return (MerchantService) lazy.getValue();
  }

  /**
   * Same pattern as getMerchantModel, for the TerminalService built by TerminalModelProvider.
   */
  private final TerminalService getTerminalModel2() {
    Lazy lazy = this.terminalModelLazy;
    KProperty property = $$delegatedProperties[1];
    return (TerminalService) lazy.getValue();
  }

  /**
   * Fetches the shop's merchant rates. Loading is shown on start and hidden on either outcome,
   * then the rates or the error text go to the view.
   */
  @Override
  public void loadMerchantRates(CommonShopIdReq data) {
    // A null request fails here with an exception naming data, before any service is built or
    // request is sent.
    Intrinsics.checkParameterIsNotNull(data, "data");
    MerchantService model = getMerchantModel();
    // The function is called with the service's CallbackAdapter and sets its three listeners;
    // nothing reaches the view until those listeners fire.
    model.queryMerchantsRate(data, (Function1) (new Function1<CallbackAdapter<CommonResponse<MerchantsRateResponse>>, Unit>() {
       @Override
       public Unit invoke(CallbackAdapter<CommonResponse<MerchantsRateResponse>> receiver) {
         configure(receiver);
         return Unit.INSTANCE;
       }

       public final void configure(CallbackAdapter<CommonResponse<MerchantsRateResponse>> receiver) {
         Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
         // The start listener receives the request's Disposable, which is not kept; its only
         // effect is to show the loading indicator.
         receiver.setStartListener((Function1)(new Function1<Disposable, Unit>() {
           @Override
           public Unit invoke(Disposable it) {
             onSubscribe(it);
             return Unit.INSTANCE;
           }

           public final void onSubscribe(Disposable it) {
             MerchantRateContract.MerchantRateView view = MerchantRatePresenter.this.getView();
             if(view != null) {
               view.showLoading();
             }
           }
         }));
         receiver.setSuccessListener((Function1)(new Function1<CommonResponse<MerchantsRateResponse>, Unit>() {
           @Override
           public Unit invoke(CommonResponse<MerchantsRateResponse> it) {
             onSuccess(it);
             return Unit.INSTANCE;
           }

           public final void onSuccess(CommonResponse<MerchantsRateResponse> it) {
             // it must not be null, but its result is passed to showMerchantRates exactly as
             // getResult returns it, with no check.
             Intrinsics.checkParameterIsNotNull(it, "it");
             // Loading is hidden first, so the indicator is gone before the rates are shown.
             MerchantRateContract.MerchantRateView loadingView = MerchantRatePresenter.this.getView();
             if(loadingView != null) {
               loadingView.hideLoading();
             }
             MerchantRateContract.MerchantRateView targetView = MerchantRatePresenter.this.getView();
             if(targetView != null) {
               targetView.showMerchantRates(it.getResult());
             }
           }
         }));
         receiver.setErrorListener((Function1)(new Function1<ApiException, Unit>() {
           @Override
           public Unit invoke(ApiException e) {
             onError(e);
             return Unit.INSTANCE;
           }

           public final void onError(ApiException e) {
             MerchantRateContract.MerchantRateView loadingView = MerchantRatePresenter.this.getView();
             if(loadingView != null) {
               loadingView.hideLoading();
             }
             MerchantRateContract.MerchantRateView targetView = MerchantRatePresenter.this.getView();
             if(targetView != null) {
               // A null exception gives showToast(null); otherwise the toast text is the
               // exception's toString().
               targetView.showToast(e != null ? e.toString() : null);
             }
           }
         }));
       }
    }));
  }

  /**
   * Fetches the allowed terminal rate range without a loading indicator: the start listener is the
   * no-op EmptyTerminalRangeCallback, so neither outcome calls hideLoading.
   */
  @Override
  public void loadTerminalRateRange(MerchantRateRangeRequest data) {
    Intrinsics.checkParameterIsNotNull(data, "data");
    TerminalService model = getTerminalModel2();
    model.getMerchantRateRange(data, (Function1) (new Function1<CallbackAdapter<CommonResponse<TerminalRateRangeResponse>>, Unit>() {
       @Override
       public Unit invoke(CallbackAdapter<CommonResponse<TerminalRateRangeResponse>> receiver) {
         configure(receiver);
         return Unit.INSTANCE;
       }

       public final void configure(CallbackAdapter<CommonResponse<TerminalRateRangeResponse>> receiver) {
         Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
         receiver.setStartListener((Function1)EmptyTerminalRangeCallback.INSTANCE);
         receiver.setSuccessListener((Function1)(new Function1<CommonResponse<TerminalRateRangeResponse>, Unit>() {
           @Override
           public Unit invoke(CommonResponse<TerminalRateRangeResponse> it) {
             onSuccess(it);
             return Unit.INSTANCE;
           }

           public final void onSuccess(CommonResponse<TerminalRateRangeResponse> it) {
             Intrinsics.checkParameterIsNotNull(it, "it");
             MerchantRateContract.MerchantRateView view = MerchantRatePresenter.this.getView();
             if(view != null) {
               view.showTerminalRateRange(it.getResult());
             }
           }
         }));
         receiver.setErrorListener((Function1)(new Function1<ApiException, Unit>() {
           @Override
           public Unit invoke(ApiException e) {
             onError(e);
             return Unit.INSTANCE;
           }

           public final void onError(ApiException e) {
             // Failure is reported by toast only; this request set no loading state, so there is
             // none to clear.
             MerchantRateContract.MerchantRateView view = MerchantRatePresenter.this.getView();
             if(view != null) {
               view.showToast(e != null ? e.toString() : null);
             }
           }
         }));
       }
    }));
  }

  /**
   * Submits a merchant fee change. The reply body is typed Object and is not read; only success or
   * failure reaches the view.
   */
  @Override
  public void modifyMerchantFee(MerchantFeeModifyRequest data) {
    Intrinsics.checkParameterIsNotNull(data, "data");
    MerchantService model = getMerchantModel();
    model.modifyMerchantFee(data, (Function1) (new Function1<CallbackAdapter<CommonResponse<Object>>, Unit>() {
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
             MerchantRateContract.MerchantRateView view = MerchantRatePresenter.this.getView();
             if(view != null) {
               view.showLoading();
             }
           }
         }));
         receiver.setSuccessListener((Function1)(new Function1<CommonResponse<Object>, Unit>() {
           @Override
           public Unit invoke(CommonResponse<Object> it) {
             onSuccess(it);
             return Unit.INSTANCE;
           }

           // Typed CommonResponse<?> because only the fact of success is used; getResult is never
           // read here.
           public final void onSuccess(CommonResponse<?> it) {
             Intrinsics.checkParameterIsNotNull(it, "it");
             // Loading is hidden before showModifySuccess, the same order as in loadMerchantRates.
             MerchantRateContract.MerchantRateView loadingView = MerchantRatePresenter.this.getView();
             if(loadingView != null) {
               loadingView.hideLoading();
             }
             MerchantRateContract.MerchantRateView targetView = MerchantRatePresenter.this.getView();
             if(targetView != null) {
               targetView.showModifySuccess();
             }
           }
         }));
         receiver.setErrorListener((Function1)(new Function1<ApiException, Unit>() {
           @Override
           public Unit invoke(ApiException e) {
             onError(e);
             return Unit.INSTANCE;
           }

           public final void onError(ApiException e) {
             // Loading is also hidden on failure, so a failed save does not leave the screen in
             // its loading state.
             MerchantRateContract.MerchantRateView loadingView = MerchantRatePresenter.this.getView();
             if(loadingView != null) {
               loadingView.hideLoading();
             }
             MerchantRateContract.MerchantRateView targetView = MerchantRatePresenter.this.getView();
             if(targetView != null) {
               targetView.showToast(e != null ? e.toString() : null);
             }
           }
         }));
       }
    }));
  }
}
