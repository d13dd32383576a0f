/*
 * Drives the deposit-withdraw screen through four requests on one lazily built service: loading
 * bank cards, a pre-withdraw query, password verification, and the withdrawal itself. Each method
 * registers start, success and error listeners on the service's CallbackAdapter and maps them onto
 * DepositWithdrawView calls, each guarded against a detached view. Queries (bank cards,
 * pre-withdraw) signal their start with onQueryStart and never hide the loading indicator.
 * Submissions (password, withdrawal) show and hide loading. The password request alone inspects
 * the error's cause, so it can route one server code to showPwdError.
 */
package com.talnevel.dgj.ui.business.service.balance.withdraw;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;
import kotlin.Unit;

import io.reactivex.disposables.Disposable;

import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.core.http.exception.ServiceException;
import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.DepositWithdrawCashPreRequest;
import com.talnevel.dgj.entity.request.DepositWithdrawalPwdRequest;
import com.talnevel.dgj.entity.request.WalletRequest;
import com.talnevel.dgj.entity.response.BankCardListResponse;
import com.talnevel.dgj.entity.response.WithdrawCashPreResponse;
import com.talnevel.dgj.entity.response.WithdrawalResponse;
import com.talnevel.dgj.service.api.WalletService;

import java.util.List;

public final class DepositWithdrawPresenter extends BasePresenter<DepositWithdrawContract.DepositWithdrawView, DepositWithdrawActivity> {
   /**
    * Reflective reference to a property named "wModel". getWModel reads element 0, but the service
    * comes from wModelLazy.
    */
   static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DepositWithdrawPresenter.class), "wModel", "getWModel()Lcom/talnevel/dgj/service/model/IWithdrawalModel;"))};
   /**
    * Lazy holder for the shared service. It is created on the first request and reused by all four
    * request methods.
    */
   private final Lazy wModelLazy;

   public DepositWithdrawPresenter(DepositWithdrawContract.DepositWithdrawView view, DepositWithdrawActivity activity) {
      super(view, activity);
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      // Nothing is built yet. DepositWithdrawServiceFactory runs on the first getWModel call,
      // using the activity captured here.
      this.wModelLazy = LazyKt.lazy((Function0)(new DepositWithdrawServiceFactory(activity)));
   }

   /**
    * Submits the withdrawal and returns immediately. On success, the view gets onWithdrawSuccess
    * with the response result; on failure, it gets a toast of the error text.
    */
   public void submitWithdrawal(final WalletRequest data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      // The service calls this function with its CallbackAdapter, and configure registers the
      // start, success and error listeners on it.
      this.getWModel().withdrawFromWallet(data, (Function1)(new Function1<CallbackAdapter<CommonResponse<WithdrawalResponse>>, Unit>() {
         @Override
         public Unit invoke(CallbackAdapter<CommonResponse<WithdrawalResponse>> receiver) {
            this.configure(receiver);
            return Unit.INSTANCE;
         }

         public final void configure(CallbackAdapter<CommonResponse<WithdrawalResponse>> receiver) {
            Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
            // This handler only shows loading. It does not read the Disposable value.
            receiver.setStartListener((Function1)(new Function1<Disposable, Unit>() {
               @Override
               public Unit invoke(Disposable request) {
                  this.handleStart(request);
                  return Unit.INSTANCE;
               }

               public final void handleStart(Disposable request) {
                  DepositWithdrawContract.DepositWithdrawView view = (DepositWithdrawContract.DepositWithdrawView)DepositWithdrawPresenter.this.getView();
                  if(view != null) {
                     view.showLoading();
                  }

               }
            }));
            // Hides loading first, then re-reads getView before delivering the result, so the
            // result is dropped if the view detaches between the two steps.
            receiver.setSuccessListener((Function1)(new Function1<CommonResponse<WithdrawalResponse>, Unit>() {
               @Override
               public Unit invoke(CommonResponse<WithdrawalResponse> response) {
                  this.handleSuccess(response);
                  return Unit.INSTANCE;
               }

               public final void handleSuccess(CommonResponse<WithdrawalResponse> response) {
                  Intrinsics.checkParameterIsNotNull(response, "it");
                  DepositWithdrawContract.DepositWithdrawView view = (DepositWithdrawContract.DepositWithdrawView)DepositWithdrawPresenter.this.getView();
                  if(view != null) {
                     view.hideLoading();
                  }

                  view = (DepositWithdrawContract.DepositWithdrawView)DepositWithdrawPresenter.this.getView();
                  if(view != null) {
                     view.onWithdrawSuccess(response.getResult());
                  }

               }
            }));
            // Hides loading, then toasts the exception's toString. A null error passes a null
            // message to showToast.
            receiver.setErrorListener((Function1)(new Function1<ApiException, Unit>() {
               @Override
               public Unit invoke(ApiException error) {
                  this.handleError(error);
                  return Unit.INSTANCE;
               }

               public final void handleError(ApiException error) {
                  DepositWithdrawContract.DepositWithdrawView view = (DepositWithdrawContract.DepositWithdrawView)DepositWithdrawPresenter.this.getView();
                  if(view != null) {
                     view.hideLoading();
                  }

                  view = (DepositWithdrawContract.DepositWithdrawView)DepositWithdrawPresenter.this.getView();
                  if(view != null) {
                     String message;
                     if(error != null) {
                        message = error.toString();
                     } else {
                        message = null;
                     }

                     view.showToast(message);
                  }

               }
            }));
         }
      }));
   }

   /**
    * Queries pre-withdraw data. Unlike the submissions, the start is reported through onQueryStart
    * and the loading indicator is neither shown nor hidden, so the view decides how to present
    * progress.
    */
   public void preWithdraw(final DepositWithdrawCashPreRequest data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      this.getWModel().depositWithdrawCashPre(data, (Function1)(new Function1<CallbackAdapter<CommonResponse<WithdrawCashPreResponse>>, Unit>() {
         @Override
         public Unit invoke(CallbackAdapter<CommonResponse<WithdrawCashPreResponse>> receiver) {
            this.configure(receiver);
            return Unit.INSTANCE;
         }

         public final void configure(CallbackAdapter<CommonResponse<WithdrawCashPreResponse>> receiver) {
            Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
            receiver.setStartListener((Function1)(new Function1<Disposable, Unit>() {
               @Override
               public Unit invoke(Disposable request) {
                  this.handleStart(request);
                  return Unit.INSTANCE;
               }

               public final void handleStart(Disposable request) {
                  DepositWithdrawContract.DepositWithdrawView view = (DepositWithdrawContract.DepositWithdrawView)DepositWithdrawPresenter.this.getView();
                  if(view != null) {
                     // Uses onQueryStart in place of showLoading, which is why the listeners below
                     // make no hideLoading call.
                     view.onQueryStart();
                  }

               }
            }));
            receiver.setSuccessListener((Function1)(new Function1<CommonResponse<WithdrawCashPreResponse>, Unit>() {
               @Override
               public Unit invoke(CommonResponse<WithdrawCashPreResponse> response) {
                  this.handleSuccess(response);
                  return Unit.INSTANCE;
               }

               // Hands response.getResult() straight to onPreWithdrawLoaded, with no loading state
               // to clear.
               public final void handleSuccess(CommonResponse<WithdrawCashPreResponse> response) {
                  Intrinsics.checkParameterIsNotNull(response, "it");
                  DepositWithdrawContract.DepositWithdrawView view = (DepositWithdrawContract.DepositWithdrawView)DepositWithdrawPresenter.this.getView();
                  if(view != null) {
                     view.onPreWithdrawLoaded(response.getResult());
                  }

               }
            }));
            receiver.setErrorListener((Function1)(new Function1<ApiException, Unit>() {
               @Override
               public Unit invoke(ApiException error) {
                  this.handleError(error);
                  return Unit.INSTANCE;
               }

               // Only toasts the error text, because the start step never showed loading.
               public final void handleError(ApiException error) {
                  DepositWithdrawContract.DepositWithdrawView view = (DepositWithdrawContract.DepositWithdrawView)DepositWithdrawPresenter.this.getView();
                  if(view != null) {
                     String message;
                     if(error != null) {
                        message = error.toString();
                     } else {
                        message = null;
                     }

                     view.showToast(message);
                  }

               }
            }));
         }
      }));
   }

   /**
    * Sends the withdrawal password for verification. Success carries no result that the view uses:
    * only onPwdVerified is called. Failures are sorted by the error's cause, so a password
    * rejection can be shown separately from other errors.
    */
   public void submitWithdrawalPwd(DepositWithdrawalPwdRequest data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      this.getWModel().depositWithdrawalPwd(data, (Function1)(new Function1<CallbackAdapter<CommonResponse<Object>>, Unit>() {
         @Override
         public Unit invoke(CallbackAdapter<CommonResponse<Object>> receiver) {
            this.configure(receiver);
            return Unit.INSTANCE;
         }

         public final void configure(CallbackAdapter<CommonResponse<Object>> receiver) {
            Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
            receiver.setStartListener((Function1)(new Function1<Disposable, Unit>() {
               @Override
               public Unit invoke(Disposable request) {
                  this.handleStart(request);
                  return Unit.INSTANCE;
               }

               public final void handleStart(Disposable request) {
                  DepositWithdrawContract.DepositWithdrawView view = (DepositWithdrawContract.DepositWithdrawView)DepositWithdrawPresenter.this.getView();
                  if(view != null) {
                     view.showLoading();
                  }

               }
            }));
            // The response body is ignored. Reaching this listener is itself the signal that the
            // password passed.
            receiver.setSuccessListener((Function1)(new Function1<CommonResponse<? extends Object>, Unit>() {
               @Override
               public Unit invoke(CommonResponse<? extends Object> response) {
                  this.handleSuccess(response);
                  return Unit.INSTANCE;
               }

               public final void handleSuccess(CommonResponse<? extends Object> response) {
                  Intrinsics.checkParameterIsNotNull(response, "it");
                  DepositWithdrawContract.DepositWithdrawView view = (DepositWithdrawContract.DepositWithdrawView)DepositWithdrawPresenter.this.getView();
                  if(view != null) {
                     view.hideLoading();
                  }

                  view = (DepositWithdrawContract.DepositWithdrawView)DepositWithdrawPresenter.this.getView();
                  if(view != null) {
                     view.onPwdVerified();
                  }

               }
            }));
            receiver.setErrorListener((Function1)(new Function1<ApiException, Unit>() {
               @Override
               public Unit invoke(ApiException error) {
                  this.handleError(error);
                  return Unit.INSTANCE;
               }

               // Hides loading, then picks a message path. If the cause is a ServiceException, it
               // goes to showPwdError or a toast of the server message, depending on the code. Any
               // other non-null cause toasts the exception text. With no cause, or if no view took
               // a message, the fallback at the end toasts the error text.
               public final void handleError(ApiException error) {
                  DepositWithdrawContract.DepositWithdrawView view = (DepositWithdrawContract.DepositWithdrawView)DepositWithdrawPresenter.this.getView();
                  if(view != null) {
                     view.hideLoading();
                  }

                  Throwable cause;
                  if(error != null) {
                     // Only the cause drives the branching. An ApiException with no cause skips
                     // straight to the fallback toast.
                     cause = error.getCause();
                  } else {
                     cause = null;
                  }

                  if(cause != null) {
                     // Stays null when no view was attached, so the generic toast below is tried instead.
                     Unit shown;
                     // A ServiceException carries a server code and message, and getMsg is what
                     // reaches the user in both branches below.
                     if(cause instanceof ServiceException) {
                        ServiceException serviceException = (ServiceException)cause;
                        String code = serviceException.getCode();
                        // Toast branch unless the code is non-null, passes the numeric hash test
                        // and equals "apperr.1003". For example, code "apperr.1003" goes to
                        // showPwdError, while any other code, or null, gets a toast of getMsg.
                        if(code == null || code.hashCode() != 2017366124 || !code.equals("apperr.1003")) {
                           view = (DepositWithdrawContract.DepositWithdrawView)DepositWithdrawPresenter.this.getView();
                           if(view != null) {
                              view.showToast(serviceException.getMsg());
                              shown = Unit.INSTANCE;
                           } else {
                              shown = null;
                           }
                        } else {
                           view = (DepositWithdrawContract.DepositWithdrawView)DepositWithdrawPresenter.this.getView();
                           if(view != null) {
                              // This path reports the server message through showPwdError instead
                              // of a toast.
                              view.showPwdError(serviceException.getMsg());
                              shown = Unit.INSTANCE;
                           } else {
                              shown = null;
                           }
                        }
                     } else {
                        view = (DepositWithdrawContract.DepositWithdrawView)DepositWithdrawPresenter.this.getView();
                        if(view != null) {
                           // error cannot be null here, because cause was taken from a non-null
                           // error, so toString is called directly.
                           view.showToast(error.toString());
                           shown = Unit.INSTANCE;
                        } else {
                           shown = null;
                        }
                     }

                     // A non-null shown means a view took the message, and the method stops. If
                     // shown is null, the view was detached, and the fallback below tries getView
                     // once more.
                     if(shown != null) {
                        return;
                     }
                  }

                  // Reached when there is no cause, or when no view was attached inside the
                  // branches. It toasts the error text, or null if error is null.
                  view = (DepositWithdrawContract.DepositWithdrawView)DepositWithdrawPresenter.this.getView();
                  if(view != null) {
                     String message;
                     if(error != null) {
                        message = error.toString();
                     } else {
                        message = null;
                     }

                     view.showToast(message);
                  }

               }
            }));
         }
      }));
   }

   /**
    * Loads the bank card list for the given org request. Like preWithdraw, it reports the start
    * through onQueryStart and leaves the loading indicator alone.
    */
   public void loadBankCards(CommonOrgIdReq data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      this.getWModel().listBankCards(data, (Function1)(new Function1<CallbackAdapter<CommonResponse<List<BankCardListResponse>>>, Unit>() {
         @Override
         public Unit invoke(CallbackAdapter<CommonResponse<List<BankCardListResponse>>> receiver) {
            this.configure(receiver);
            return Unit.INSTANCE;
         }

         public final void configure(CallbackAdapter<CommonResponse<List<BankCardListResponse>>> receiver) {
            Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
            receiver.setStartListener((Function1)(new Function1<Disposable, Unit>() {
               @Override
               public Unit invoke(Disposable request) {
                  this.handleStart(request);
                  return Unit.INSTANCE;
               }

               public final void handleStart(Disposable request) {
                  DepositWithdrawContract.DepositWithdrawView view = (DepositWithdrawContract.DepositWithdrawView)DepositWithdrawPresenter.this.getView();
                  if(view != null) {
                     // A query start, not a loading spinner, so no listener below hides loading.
                     view.onQueryStart();
                  }

               }
            }));
            receiver.setSuccessListener((Function1)(new Function1<CommonResponse<? extends List<BankCardListResponse>>, Unit>() {
               @Override
               public Unit invoke(CommonResponse<? extends List<BankCardListResponse>> response) {
                  this.handleSuccess(response);
                  return Unit.INSTANCE;
               }

               public final void handleSuccess(CommonResponse<? extends List<BankCardListResponse>> response) {
                  Intrinsics.checkParameterIsNotNull(response, "it");
                  DepositWithdrawContract.DepositWithdrawView view = (DepositWithdrawContract.DepositWithdrawView)DepositWithdrawPresenter.this.getView();
                  if(view != null) {
                     // Passes the list from getResult to the view as received. Any empty-list
                     // handling belongs to the view.
                     view.onBankCardsLoaded(response.getResult());
                  }

               }
            }));
            receiver.setErrorListener((Function1)(new Function1<ApiException, Unit>() {
               @Override
               public Unit invoke(ApiException error) {
                  this.handleError(error);
                  return Unit.INSTANCE;
               }

               // Only toasts the error text, or null for a null error. No loading state needs
               // clearing.
               public final void handleError(ApiException error) {
                  DepositWithdrawContract.DepositWithdrawView view = (DepositWithdrawContract.DepositWithdrawView)DepositWithdrawPresenter.this.getView();
                  if(view != null) {
                     String message;
                     if(error != null) {
                        message = error.toString();
                     } else {
                        message = null;
                     }

                     view.showToast(message);
                  }

               }
            }));
         }
      }));
   }

   /**
    * Forces the lazy value. The first call builds the service through
    * DepositWithdrawServiceFactory, and later calls return that instance cast to WalletService.
    */
   private final WalletService getWModel() {
      Lazy lazy = this.wModelLazy;
      KProperty property = delegatedProperties[0];
      return (WalletService)lazy.getValue();
   }
}
