/*
 * Runs two network requests for a cash-check screen: a wallet withdrawal and a four-element bank
 * check. Both go through one service object, which is built lazily from the activity on first use.
 * Each public method hands the service a configuration function, and that function registers
 * start, success and error listeners on the service's CallbackAdapter. These listeners turn
 * request progress into calls on the attached BankCheckView. The view can be detached at any point
 * (getView may return null), so every view call is guarded, and a missing view drops that step
 * without failing.
 */
package com.talnevel.dgj.ui.business.service.balance.cashcheck;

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
import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.BankCheckFourAuthRequest;
import com.talnevel.dgj.entity.request.WalletRequest;
import com.talnevel.dgj.entity.response.BankCheckFourAuthResponse;
import com.talnevel.dgj.entity.response.WithdrawalResponse;
import com.talnevel.dgj.service.api.WalletService;

public final class CashCheckPresenter extends BasePresenter<BankCheckContract.BankCheckView, CashCheckActivity> {
   /**
    * Holds a reflective reference to a property named "wModel", used alongside the lazy delegate.
    * getWModel reads element 0, but the service itself comes only from wModelLazy.
    */
   static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CashCheckPresenter.class), "wModel", "getWModel()Lcom/talnevel/dgj/service/model/IWithdrawalModel;"))};
   /**
    * Lazy holder for the service. The factory runs once, on the first getWModel call, and later
    * calls reuse the same instance.
    */
   private final Lazy wModelLazy;

   public CashCheckPresenter(BankCheckContract.BankCheckView view, CashCheckActivity activity) {
      super(view, activity);
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      // Only wraps the factory; no service exists yet. The activity is captured here so the
      // service built later is tied to this activity's lifecycle.
      this.wModelLazy = LazyKt.lazy((Function0)(new CashCheckServiceFactory(activity)));
   }

   /**
    * Starts a wallet withdrawal and returns at once. The outcome reaches the view later:
    * showWithdrawalInfo with the response result on success, or showToast with the error text on
    * failure.
    */
   public void checkWallet(final WalletRequest data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      // The service calls this function with its CallbackAdapter, and configure installs all three
      // listeners before any of them can fire.
      this.getWModel().withdrawFromWallet(data, (Function1)(new Function1<CallbackAdapter<CommonResponse<WithdrawalResponse>>, Unit>() {
         @Override
         public Unit invoke(CallbackAdapter<CommonResponse<WithdrawalResponse>> receiver) {
            this.configure(receiver);
            return Unit.INSTANCE;
         }

         public final void configure(CallbackAdapter<CommonResponse<WithdrawalResponse>> receiver) {
            Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
            // This handler only shows the loading indicator. It receives the Disposable value but does
            // not read it or report any error.
            receiver.setStartListener((Function1)(new Function1<Disposable, Unit>() {
               @Override
               public Unit invoke(Disposable request) {
                  this.handleStart(request);
                  return Unit.INSTANCE;
               }

               public final void handleStart(Disposable request) {
                  // A detached view is skipped without error, so no loading indicator appears if
                  // the screen is gone when the request starts.
                  BankCheckContract.BankCheckView view = (BankCheckContract.BankCheckView)CashCheckPresenter.this.getView();
                  if(view != null) {
                     view.showLoading();
                  }

               }
            }));
            // The handler passed to setSuccessListener receives the response. It hides loading first,
            // then hands the result to showWithdrawalInfo.
            receiver.setSuccessListener((Function1)(new Function1<CommonResponse<WithdrawalResponse>, Unit>() {
               @Override
               public Unit invoke(CommonResponse<WithdrawalResponse> response) {
                  this.handleSuccess(response);
                  return Unit.INSTANCE;
               }

               public final void handleSuccess(CommonResponse<WithdrawalResponse> response) {
                  Intrinsics.checkParameterIsNotNull(response, "it");
                  BankCheckContract.BankCheckView view = (BankCheckContract.BankCheckView)CashCheckPresenter.this.getView();
                  if(view != null) {
                     view.hideLoading();
                  }

                  // getView is read again rather than reusing the earlier value, so the result is
                  // only delivered if a view is still attached at this moment. Loading is hidden
                  // before the result is handed over.
                  view = (BankCheckContract.BankCheckView)CashCheckPresenter.this.getView();
                  if(view != null) {
                     view.showWithdrawalInfo(response.getResult());
                  }

               }
            }));
            // The failure path mirrors success: hide loading, then show the exception's toString
            // as a toast. A null error gives a null message, which is passed to showToast
            // unchanged.
            receiver.setErrorListener((Function1)(new Function1<ApiException, Unit>() {
               @Override
               public Unit invoke(ApiException error) {
                  this.handleError(error);
                  return Unit.INSTANCE;
               }

               public final void handleError(ApiException error) {
                  BankCheckContract.BankCheckView view = (BankCheckContract.BankCheckView)CashCheckPresenter.this.getView();
                  if(view != null) {
                     view.hideLoading();
                  }

                  view = (BankCheckContract.BankCheckView)CashCheckPresenter.this.getView();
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
    * Sends the bank four-element check through the same lazily built service and the same listener
    * pattern as checkWallet. On success, the response result goes to onBankCheckResult instead of
    * showWithdrawalInfo.
    */
   public void checkBankFourAuth(final BankCheckFourAuthRequest data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      this.getWModel().bankCheckFourAuth(data, (Function1)(new Function1<CallbackAdapter<CommonResponse<BankCheckFourAuthResponse>>, Unit>() {
         @Override
         public Unit invoke(CallbackAdapter<CommonResponse<BankCheckFourAuthResponse>> receiver) {
            this.configure(receiver);
            return Unit.INSTANCE;
         }

         public final void configure(CallbackAdapter<CommonResponse<BankCheckFourAuthResponse>> receiver) {
            Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
            receiver.setStartListener((Function1)(new Function1<Disposable, Unit>() {
               @Override
               public Unit invoke(Disposable request) {
                  this.handleStart(request);
                  return Unit.INSTANCE;
               }

               public final void handleStart(Disposable request) {
                  // The start step only shows loading, matching checkWallet. The Disposable handed
                  // in is not kept.
                  BankCheckContract.BankCheckView view = (BankCheckContract.BankCheckView)CashCheckPresenter.this.getView();
                  if(view != null) {
                     view.showLoading();
                  }

               }
            }));
            receiver.setSuccessListener((Function1)(new Function1<CommonResponse<BankCheckFourAuthResponse>, Unit>() {
               @Override
               public Unit invoke(CommonResponse<BankCheckFourAuthResponse> response) {
                  this.handleSuccess(response);
                  return Unit.INSTANCE;
               }

               public final void handleSuccess(CommonResponse<BankCheckFourAuthResponse> response) {
                  Intrinsics.checkParameterIsNotNull(response, "it");
                  BankCheckContract.BankCheckView view = (BankCheckContract.BankCheckView)CashCheckPresenter.this.getView();
                  if(view != null) {
                     view.hideLoading();
                  }

                  view = (BankCheckContract.BankCheckView)CashCheckPresenter.this.getView();
                  if(view != null) {
                     // Receives response.getResult() as delivered, with no check of its content
                     // here.
                     view.onBankCheckResult(response.getResult());
                  }

               }
            }));
            // Same handling as checkWallet's error listener: hide loading, then toast the
            // exception text, or pass null when the error is null.
            receiver.setErrorListener((Function1)(new Function1<ApiException, Unit>() {
               @Override
               public Unit invoke(ApiException error) {
                  this.handleError(error);
                  return Unit.INSTANCE;
               }

               public final void handleError(ApiException error) {
                  BankCheckContract.BankCheckView view = (BankCheckContract.BankCheckView)CashCheckPresenter.this.getView();
                  if(view != null) {
                     view.hideLoading();
                  }

                  view = (BankCheckContract.BankCheckView)CashCheckPresenter.this.getView();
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
    * Forces the lazy value. The first call runs CashCheckServiceFactory, which builds a
    * WithdrawalBankServiceImpl, and the result is cast to WalletService for the request methods
    * above.
    */
   private final WalletService getWModel() {
      Lazy lazy = this.wModelLazy;
      KProperty property = delegatedProperties[0];
      return (WalletService)lazy.getValue();
   }
}
