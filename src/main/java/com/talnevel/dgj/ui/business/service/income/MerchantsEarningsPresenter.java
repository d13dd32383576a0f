/*
 * Drives the merchant earnings screen the same way EarningPresenter drives its screen: each query
 * takes the lazily created EarningService and passes it the filter strings plus a Function1 that
 * registers start, success and error listeners on a CallbackAdapter. Each listener null-checks
 * getView, so a step is skipped when no view is returned. The paged list query toggles loading
 * only when its showLoading flag is true and, on failure, toasts the error and then reports the
 * failed page; the total query always toggles loading and only toasts on failure.
 */
package com.talnevel.dgj.ui.business.service.income;

import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.MerchantsEarningsInfo;
import com.talnevel.dgj.entity.response.MerchantsEarningsResponse;
import com.talnevel.dgj.service.api.EarningService;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Host is the UenBaseActivity given to BasePresenter and to the repository factory; View2 is the
 * screen driven by the listeners.
 */
public final class MerchantsEarningsPresenter extends BasePresenter<MerchantsEarningsContract.View2, UenBaseActivity> implements com.talnevel.dgj.ui.business.service.income.MerchantsEarningsContract.Presenter {
   // Property metadata of the lazily created income model.
   static final KProperty[] delegatedProperties;
   /**
    * Lazy holding the repository; built on the first getIncomeModel call and then reused for both
    * queries.
    */
   private final Lazy modelLazy$delegate;

   static {
      KProperty[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MerchantsEarningsPresenter.class), "incomeModel", "getIncomeModel()Lcom/talnevel/dgj/service/model/IIncomeModel;"))};
      delegatedProperties = properties;
   }

   public MerchantsEarningsPresenter(com.talnevel.dgj.ui.business.service.income.MerchantsEarningsContract.View2 view, UenBaseActivity activity) {
      super(view, activity);
      // Each presenter gets its own lazy, so two presenters on one activity build two separate
      // repositories.
      Lazy modelLazy = LazyKt.lazy(new MerchantsEarningsModelFactory(activity));
      this.modelLazy$delegate = modelLazy;
   }

   /**
    * Forces the lazy and returns the cached instance as EarningService.
    */
   private final EarningService getIncomeModel() {
      Lazy lazy = this.modelLazy$delegate;
      KProperty property = delegatedProperties[0];
      return (EarningService)lazy.getValue();
   }

   /**
    * Paged list query: the five filter strings, page and pageSize go straight to
    * queryMerchantsEarningsList; page and showLoading are captured for use by the listeners.
    */
   public void queryMerchantsEarnings(String orgId, final String relationType, final String timeType, final String begin, final String end, final int page, final int pageSize, final boolean showLoading) {
      EarningService service = this.getIncomeModel();
      // Receiver-style block applied later to a CallbackAdapter; each nested Function1 bridges its
      // erased invoke to a typed one and returns Unit.INSTANCE.
      Function1 callback = new Function1() {
         public Object invoke(Object arg) {
            this.invoke((CallbackAdapter<CommonResponse<List<MerchantsEarningsInfo>>>)arg);
            return Unit.INSTANCE;
         }

         public final void invoke(CallbackAdapter<CommonResponse<List<MerchantsEarningsInfo>>> receiver) {
            receiver.setStartListener(new Function1() {
               public Object invoke(Object arg) {
                  this.invoke((Disposable)arg);
                  return Unit.INSTANCE;
               }

               public final void invoke(Disposable it) {
                  // With showLoading false neither showLoading nor hideLoading is called for this
                  // request, so it never hides an indicator it did not show.
                  if (showLoading) {
                     MerchantsEarningsContract.View2 view = MerchantsEarningsPresenter.this.getView();
                     if (view != null) {
                        view.showLoading();
                     }
                  }

               }
            });
            receiver.setSuccessListener(new Function1() {
               public Object invoke(Object arg) {
                  this.invoke((CommonResponse)arg);
                  return Unit.INSTANCE;
               }

               public final void invoke(CommonResponse<? extends List<MerchantsEarningsInfo>> it) {
                  // Same flag as the start listener, keeping show and hide paired for this
                  // request.
                  if (showLoading) {
                     MerchantsEarningsContract.View2 loadingView = MerchantsEarningsPresenter.this.getView();
                     if (loadingView != null) {
                        loadingView.hideLoading();
                     }
                  }

                  MerchantsEarningsContract.View2 view = MerchantsEarningsPresenter.this.getView();
                  if (view != null) {
                     // The response and its captured page go to the view unchanged, e.g. a reply
                     // for page 2 arrives as page 2 even if another page was requested since.
                     view.showMerchantsEarningsList(it, page);
                  }

               }
            });
            receiver.setErrorListener(new Function1() {
               public Object invoke(Object arg) {
                  this.invoke((ApiException)arg);
                  return Unit.INSTANCE;
               }

               public final void invoke(ApiException it) {
                  // Failure ends loading under the same flag, then the toast, then
                  // showRequestFailed; the toast always precedes the failed-page notice.
                  if (showLoading) {
                     MerchantsEarningsContract.View2 loadingView = MerchantsEarningsPresenter.this.getView();
                     if (loadingView != null) {
                        loadingView.hideLoading();
                     }
                  }

                  MerchantsEarningsContract.View2 view = MerchantsEarningsPresenter.this.getView();
                  if (view != null) {
                     String message;
                     // A null exception yields a null toast message; otherwise the exception's
                     // toString is shown.
                     if (it != null) {
                        message = it.toString();
                     } else {
                        message = null;
                     }

                     view.showToast(message);
                  }

                  view = MerchantsEarningsPresenter.this.getView();
                  if (view != null) {
                     view.showRequestFailed(page);
                  }

               }
            });
         }
      };
      // Argument order here must match the service method: orgId, relationType, timeType, begin,
      // end, page, pageSize.
      service.queryMerchantsEarningsList(orgId, relationType, timeType, begin, end, page, pageSize, callback);
   }

   /**
    * Unpaged total for the same filters; unlike the list query it has no showLoading flag, so
    * loading is always toggled.
    */
   public void queryMerchantsEarningsTotal(String orgId, String relationType, String timeType, String begin, String end) {
      EarningService service = this.getIncomeModel();
      Function1 callback = new Function1() {
         public Object invoke(Object arg) {
            this.invoke((CallbackAdapter<CommonResponse<MerchantsEarningsResponse>>)arg);
            return Unit.INSTANCE;
         }

         public final void invoke(CallbackAdapter<CommonResponse<MerchantsEarningsResponse>> receiver) {
            receiver.setStartListener(new Function1() {
               public Object invoke(Object arg) {
                  this.invoke((Disposable)arg);
                  return Unit.INSTANCE;
               }

               public final void invoke(Disposable it) {
                  MerchantsEarningsContract.View2 view = MerchantsEarningsPresenter.this.getView();
                  if (view != null) {
                     view.showLoading();
                  }

               }
            });
            receiver.setSuccessListener(new Function1() {
               public Object invoke(Object arg) {
                  this.invoke((CommonResponse)arg);
                  return Unit.INSTANCE;
               }

               // Loading is hidden before showMerchantsEarnings renders the summary.
               public final void invoke(CommonResponse<MerchantsEarningsResponse> it) {
                  MerchantsEarningsContract.View2 view = MerchantsEarningsPresenter.this.getView();
                  if (view != null) {
                     view.hideLoading();
                  }

                  view = MerchantsEarningsPresenter.this.getView();
                  if (view != null) {
                     view.showMerchantsEarnings(it);
                  }

               }
            });
            receiver.setErrorListener(new Function1() {
               public Object invoke(Object arg) {
                  this.invoke((ApiException)arg);
                  return Unit.INSTANCE;
               }

               // Failure only hides loading and toasts; showRequestFailed is reserved for the
               // paged list.
               public final void invoke(ApiException it) {
                  MerchantsEarningsContract.View2 view = MerchantsEarningsPresenter.this.getView();
                  if (view != null) {
                     view.hideLoading();
                  }

                  view = MerchantsEarningsPresenter.this.getView();
                  if (view != null) {
                     String message;
                     if (it != null) {
                        message = it.toString();
                     } else {
                        message = null;
                     }

                     view.showToast(message);
                  }

               }
            });
         }
      };
      // The same five filters as the list query are forwarded, without paging.
      service.queryMerchantsEarnings(orgId, relationType, timeType, begin, end, callback);
   }
}
