/*
 * Presents income data: each public method fetches the lazily built EarningService and passes it a
 * request plus a Function1 that, when applied to a CallbackAdapter, registers three listeners. The
 * start listener shows the loading indicator. The success listener hides it and passes the
 * response to a matching view method. The error listener hides it and toasts the exception text.
 * The repository is created on the first query, not in the constructor, and every view call is
 * null-checked so a step is skipped when getView returns null.
 */
package com.talnevel.dgj.ui.business.service.income;

import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.DirectEarningSortRequest;
import com.talnevel.dgj.entity.request.EarningRequest;
import com.talnevel.dgj.entity.response.DirectEarningSortResponse;
import com.talnevel.dgj.entity.response.EarningResponse;
import com.talnevel.dgj.entity.response.EarningTotalResponse;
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
 * BasePresenter receives the EarningView and the UenBaseActivity; getView, used by every listener
 * below, comes from it, and the activity also feeds the repository factory.
 */
public final class EarningPresenter extends BasePresenter<EarningContract.EarningView, UenBaseActivity> implements com.talnevel.dgj.ui.business.service.income.EarningContract.EarningModel {
   // Property metadata of the lazily created income model.
   static final KProperty[] delegatedProperties;
   /**
    * Kotlin Lazy around EarningModelFactory; its value is computed on the first getValue and the
    * same repository is returned afterwards, so every query from one presenter shares it.
    */
   private final Lazy modelLazy$delegate;

   static {
      // One-element array; index 0 describes the incomeModel property that getIncomeModel stands
      // behind, and is the slot getIncomeModel reads.
      KProperty[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EarningPresenter.class), "incomeModel", "getIncomeModel()Lcom/talnevel/dgj/service/model/IIncomeModel;"))};
      delegatedProperties = properties;
   }

   public EarningPresenter(com.talnevel.dgj.ui.business.service.income.EarningContract.EarningView view, UenBaseActivity activity) {
      super(view, activity);
      // Only the factory is stored here, so no repository exists until the first query; the
      // default mode of LazyKt.lazy locks that first creation so concurrent first calls still
      // produce a single instance.
      Lazy modelLazy = LazyKt.lazy(new EarningModelFactory(activity));
      this.modelLazy$delegate = modelLazy;
   }

   /**
    * Forces the lazy on first use and afterwards returns the cached instance, viewed through the
    * EarningService type the query methods call.
    */
   private final EarningService getIncomeModel() {
      Lazy lazy = this.modelLazy$delegate;
      KProperty property = delegatedProperties[0];
      return (EarningService)lazy.getValue();
   }

   /**
    * Fetches one page of the direct earning ranking: page and pageSize go to the service
    * unchanged, and page is also captured so the success listener can tell the view which page it
    * received.
    */
   public void getDirectEarningSort(DirectEarningSortRequest request, final int page, final int pageSize, final boolean showLoading) {
      EarningService service = this.getIncomeModel();
      // Configuration block for the adapter: nothing inside runs until the function is applied to
      // a CallbackAdapter, and applying it only registers listeners.
      Function1 callback = new Function1() {
         // Bridge for the erased Function1 signature: casts the argument to the typed adapter, so
         // any other argument type throws ClassCastException, and returns Unit.INSTANCE because
         // Function1 must return a value; the nested listeners use the same bridge.
         public Object invoke(Object arg) {
            this.invoke((CallbackAdapter<CommonResponse<List<DirectEarningSortResponse>>>)arg);
            return Unit.INSTANCE;
         }

         public final void invoke(CallbackAdapter<CommonResponse<List<DirectEarningSortResponse>>> receiver) {
            receiver.setStartListener(new Function1() {
               public Object invoke(Object arg) {
                  this.invoke((Disposable)arg);
                  return Unit.INSTANCE;
               }

               // The Disposable handed to the start listener is ignored; the event only turns on
               // the loading indicator.
               public final void invoke(Disposable it) {
                  EarningContract.EarningView view = EarningPresenter.this.getView();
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

               // Loading is hidden before the data is rendered, so the view draws the result with
               // the indicator already down.
               public final void invoke(CommonResponse<? extends List<DirectEarningSortResponse>> it) {
                  EarningContract.EarningView view = EarningPresenter.this.getView();
                  if (view != null) {
                     view.hideLoading();
                  }

                  // getView is read again instead of reusing the value above, so each step uses
                  // whatever view is attached at that moment.
                  view = EarningPresenter.this.getView();
                  if (view != null) {
                     // The raw CommonResponse cast drops the wildcard type so the response can be
                     // passed to showDirectEarningSort together with the page it was requested
                     // for.
                     view.showDirectEarningSort((CommonResponse)it, page);
                  }

               }
            });
            receiver.setErrorListener(new Function1() {
               public Object invoke(Object arg) {
                  this.invoke((ApiException)arg);
                  return Unit.INSTANCE;
               }

               // Every failure, whatever its cause, ends the loading state first and then shows
               // one toast; no page-specific failure is reported from this query.
               public final void invoke(ApiException it) {
                  EarningContract.EarningView view = EarningPresenter.this.getView();
                  if (view != null) {
                     view.hideLoading();
                  }

                  view = EarningPresenter.this.getView();
                  if (view != null) {
                     String message;
                     // A null exception gives a null message, passed to showToast as is; otherwise
                     // the toast text is the exception's toString.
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
      // The view changes only through the listeners above; this call only hands over the request,
      // paging values and configuration block.
      service.queryDirectEarningSort(request, page, pageSize, callback);
   }

   /**
    * Same listener flow as getDirectEarningSort, for the plain earning list: the request goes to
    * queryEarningDetails and success is rendered by showEarnings with the captured page.
    */
   public void getDirectEarnings(EarningRequest request, final int page, final int pageSize, final boolean showLoading) {
      EarningService service = this.getIncomeModel();
      Function1 callback = new Function1() {
         public Object invoke(Object arg) {
            this.invoke((CallbackAdapter<CommonResponse<List<EarningResponse>>>)arg);
            return Unit.INSTANCE;
         }

         public final void invoke(CallbackAdapter<CommonResponse<List<EarningResponse>>> receiver) {
            receiver.setStartListener(new Function1() {
               public Object invoke(Object arg) {
                  this.invoke((Disposable)arg);
                  return Unit.INSTANCE;
               }

               public final void invoke(Disposable it) {
                  EarningContract.EarningView view = EarningPresenter.this.getView();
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

               public final void invoke(CommonResponse<? extends List<EarningResponse>> it) {
                  EarningContract.EarningView view = EarningPresenter.this.getView();
                  if (view != null) {
                     view.hideLoading();
                  }

                  view = EarningPresenter.this.getView();
                  if (view != null) {
                     // Results of this query and of getEarnings both land in showEarnings, tagged
                     // only by page, so the view cannot tell from the call which of the two
                     // produced them.
                     view.showEarnings((CommonResponse)it, page);
                  }

               }
            });
            receiver.setErrorListener(new Function1() {
               public Object invoke(Object arg) {
                  this.invoke((ApiException)arg);
                  return Unit.INSTANCE;
               }

               // Unlike getEarnings, a failure here does not call onLoadFailed; the view only sees
               // the toast.
               public final void invoke(ApiException it) {
                  EarningContract.EarningView view = EarningPresenter.this.getView();
                  if (view != null) {
                     view.hideLoading();
                  }

                  view = EarningPresenter.this.getView();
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
      // Paging values are forwarded as given; a page of 0 or a negative pageSize is not checked
      // here.
      service.queryEarningDetails(request, page, pageSize, callback);
   }

   /**
    * Unpaged query keyed by a CommonOrgIdReq: the response goes to showEarningTotal, the same view
    * method getEarningTotal uses, so the view renders both through one path.
    */
   public void getEarningSummary(CommonOrgIdReq request) {
      EarningService service = this.getIncomeModel();
      Function1 callback = new Function1() {
         public Object invoke(Object arg) {
            this.invoke((CallbackAdapter<CommonResponse<EarningTotalResponse>>)arg);
            return Unit.INSTANCE;
         }

         public final void invoke(CallbackAdapter<CommonResponse<EarningTotalResponse>> receiver) {
            receiver.setStartListener(new Function1() {
               public Object invoke(Object arg) {
                  this.invoke((Disposable)arg);
                  return Unit.INSTANCE;
               }

               public final void invoke(Disposable it) {
                  EarningContract.EarningView view = EarningPresenter.this.getView();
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

               public final void invoke(CommonResponse<EarningTotalResponse> it) {
                  EarningContract.EarningView view = EarningPresenter.this.getView();
                  if (view != null) {
                     view.hideLoading();
                  }

                  view = EarningPresenter.this.getView();
                  if (view != null) {
                     // No page is passed because the total arrives as one object, not a list.
                     view.showEarningTotal(it);
                  }

               }
            });
            receiver.setErrorListener(new Function1() {
               public Object invoke(Object arg) {
                  this.invoke((ApiException)arg);
                  return Unit.INSTANCE;
               }

               public final void invoke(ApiException it) {
                  EarningContract.EarningView view = EarningPresenter.this.getView();
                  if (view != null) {
                     view.hideLoading();
                  }

                  view = EarningPresenter.this.getView();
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
      service.queryEarningSummary(request, callback);
   }

   /**
    * Differs from getEarningSummary only in the service call, queryEarningTotal; listeners and the
    * view method are the same.
    */
   public void getEarningTotal(CommonOrgIdReq request) {
      EarningService service = this.getIncomeModel();
      Function1 callback = new Function1() {
         public Object invoke(Object arg) {
            this.invoke((CallbackAdapter<CommonResponse<EarningTotalResponse>>)arg);
            return Unit.INSTANCE;
         }

         public final void invoke(CallbackAdapter<CommonResponse<EarningTotalResponse>> receiver) {
            receiver.setStartListener(new Function1() {
               public Object invoke(Object arg) {
                  this.invoke((Disposable)arg);
                  return Unit.INSTANCE;
               }

               public final void invoke(Disposable it) {
                  EarningContract.EarningView view = EarningPresenter.this.getView();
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

               public final void invoke(CommonResponse<EarningTotalResponse> it) {
                  EarningContract.EarningView view = EarningPresenter.this.getView();
                  if (view != null) {
                     view.hideLoading();
                  }

                  view = EarningPresenter.this.getView();
                  if (view != null) {
                     view.showEarningTotal(it);
                  }

               }
            });
            receiver.setErrorListener(new Function1() {
               public Object invoke(Object arg) {
                  this.invoke((ApiException)arg);
                  return Unit.INSTANCE;
               }

               public final void invoke(ApiException it) {
                  EarningContract.EarningView view = EarningPresenter.this.getView();
                  if (view != null) {
                     view.hideLoading();
                  }

                  view = EarningPresenter.this.getView();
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
      // Passes the same CommonOrgIdReq shape as the summary query, with no paging arguments.
      service.queryEarningTotal(request, callback);
   }

   /**
    * Main paged earning list; its listeners match getDirectEarnings except that failure also
    * reports the page to the view.
    */
   public void getEarnings(EarningRequest request, final int page, final int pageSize, final boolean showLoading) {
      EarningService service = this.getIncomeModel();
      Function1 callback = new Function1() {
         public Object invoke(Object arg) {
            this.invoke((CallbackAdapter<CommonResponse<List<EarningResponse>>>)arg);
            return Unit.INSTANCE;
         }

         public final void invoke(CallbackAdapter<CommonResponse<List<EarningResponse>>> receiver) {
            receiver.setStartListener(new Function1() {
               public Object invoke(Object arg) {
                  this.invoke((Disposable)arg);
                  return Unit.INSTANCE;
               }

               public final void invoke(Disposable it) {
                  EarningContract.EarningView view = EarningPresenter.this.getView();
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

               public final void invoke(CommonResponse<? extends List<EarningResponse>> it) {
                  EarningContract.EarningView view = EarningPresenter.this.getView();
                  if (view != null) {
                     view.hideLoading();
                  }

                  view = EarningPresenter.this.getView();
                  if (view != null) {
                     // page is the value captured when the request was made, so each response is
                     // matched to its own page number, e.g. a reply for page 3 arrives with 3 even
                     // if page 4 was requested meanwhile.
                     view.showEarnings((CommonResponse)it, page);
                  }

               }
            });
            receiver.setErrorListener(new Function1() {
               public Object invoke(Object arg) {
                  this.invoke((ApiException)arg);
                  return Unit.INSTANCE;
               }

               public final void invoke(ApiException it) {
                  EarningContract.EarningView view = EarningPresenter.this.getView();
                  if (view != null) {
                     view.hideLoading();
                  }

                  // Order on failure: hide loading, tell the view which page failed via
                  // onLoadFailed, then toast the error text.
                  view = EarningPresenter.this.getView();
                  if (view != null) {
                     view.onLoadFailed(page);
                  }

                  view = EarningPresenter.this.getView();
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
      // With page 2 and pageSize 20 the service receives exactly 2 and 20; any offset math is left
      // to it.
      service.queryEarnings(request, page, pageSize, callback);
   }
}
