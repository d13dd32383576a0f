/*
 * Drives the certification screens by turning each user action into one service request and
 * mapping its outcome onto the view. Two services are built lazily, each on first use, from
 * factories that hand the host fragment over as a LifecycleProvider. The bank service serves the
 * bank lookup and the ID-card and bank-card checks, and the auth service serves image upload and
 * the account check. Every request registers the same three listeners on a CallbackAdapter. Start
 * shows loading; success hides it and updates or advances the view; error hides it and toasts the
 * exception's message.
 */
package com.talnevel.dgj.ui.certification;

import io.reactivex.disposables.Disposable;

import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.AccountAuthRequest;
import com.talnevel.dgj.entity.request.AddRnImageRequest;
import com.talnevel.dgj.entity.request.BankCardAuthRequest;
import com.talnevel.dgj.entity.request.BankCardInfoRequest;
import com.talnevel.dgj.entity.request.IdCardAuthRequest;
import com.talnevel.dgj.entity.response.BankInfoResponse;
import com.talnevel.dgj.entity.response.OcrResultResponse;
import com.talnevel.dgj.entity.response.RnImageResponse;
import com.talnevel.dgj.service.api.AuthService;
import com.talnevel.dgj.service.api.BankService;
import com.talnevel.dgj.ui.base.UenBaseFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * The callbacks use the inherited getView() and null-check its result every time instead of
 * keeping a reference. A call that returns no view therefore just skips that UI update.
 */
public final class CertificationPresenter extends BasePresenter<AuthContract.View2, UenBaseFragment> {
   /**
    * Kotlin property metadata for the two delegated properties, kept in declaration order: index 0
    * is authModel and index 1 is commonModel. The two getters look entries up by exactly these
    * indexes, so reordering the array means updating them too.
    */
   static final KProperty[] delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CertificationPresenter.class), "authModel", "getAuthModel()Lcom/talnevel/dgj/service/model/AuthModel;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CertificationPresenter.class), "commonModel", "getCommonModel()Lcom/talnevel/dgj/service/model/CommonModel;"))};
   /**
    * Holds the auth service until it is first requested. Kotlin's lazy() without an explicit mode
    * synchronizes creation, so concurrent first calls still yield a single instance.
    */
   private final Lazy authModelLazy;
   /**
    * Same lazy holder, for the service used by fetchBankInfo, authIdCard and authBankCard.
    */
   private final Lazy commonModelLazy;

   public CertificationPresenter(AuthContract.View2 view, UenBaseFragment fragment) {
      super(view, fragment);
      // Nothing is constructed here; each factory only captures the fragment. Both services
      // receive that same fragment as their LifecycleProvider when first built.
      this.authModelLazy = LazyKt.lazy(new AuthModelFactory(fragment));
      this.commonModelLazy = LazyKt.lazy(new CommonModelFactory(fragment));
   }

   /**
    * Returns the shared auth service. The first call runs AuthModelFactory through the Lazy, and
    * every later call returns that same object.
    */
   private final AuthService getAuthModel() {
      Lazy lazy = this.authModelLazy;
      // The descriptor is fetched, but the returned value depends only on lazy.getValue().
      KProperty property = delegatedProperties[0];
      return (AuthService)lazy.getValue();
   }

   /**
    * Same as getAuthModel, but for the BankService built by CommonModelFactory; the Lazy's untyped
    * value is cast on return.
    */
   private final BankService getCommonModel() {
      Lazy lazy = this.commonModelLazy;
      KProperty property = delegatedProperties[1];
      return (BankService)lazy.getValue();
   }

   /**
    * Uploads an image through the auth service. The type argument is not part of the request; the
    * closure carries it and hands it back to showRnImage together with the result.
    */
   public void submitRnImage(AddRnImageRequest data, final String type) {
      // This outer function receives the service's CallbackAdapter and configures it by
      // registering start, success and error listeners, then returns Unit.
      this.getAuthModel().addRnImage(data, (Function1)(new Function1<CallbackAdapter<CommonResponse<RnImageResponse>>, Unit>() {
         @Override
         public Unit invoke(CallbackAdapter<CommonResponse<RnImageResponse>> $receiver) {
            handle($receiver);
            return Unit.INSTANCE;
         }

         public final void handle(CallbackAdapter<CommonResponse<RnImageResponse>> $receiver) {
            // Start listener: the Disposable argument is ignored, and loading is shown only when
            // getView() returns a view.
            $receiver.setStartListener((Function1)(new Function1<Disposable, Unit>() {
               @Override
               public Unit invoke(Disposable it) {
                  onStart(it);
                  return Unit.INSTANCE;
               }

               public final void onStart(Disposable it) {
                  AuthContract.View2 view = CertificationPresenter.this.getView();
                  if (view != null) {
                     view.showLoading();
                  }

               }
            }));
            // Success listener: loading is hidden first, then the result and the captured type go
            // to the view.
            $receiver.setSuccessListener((Function1)(new Function1<CommonResponse<RnImageResponse>, Unit>() {
               @Override
               public Unit invoke(CommonResponse<RnImageResponse> it) {
                  onSuccess(it);
                  return Unit.INSTANCE;
               }

               public final void onSuccess(CommonResponse<RnImageResponse> it) {
                  AuthContract.View2 view = CertificationPresenter.this.getView();
                  if (view != null) {
                     view.hideLoading();
                  }

                  // getView() is read again instead of reusing the reference above, so each UI
                  // call acts on whatever view is current at that moment.
                  AuthContract.View2 resultView = CertificationPresenter.this.getView();
                  if (resultView != null) {
                     resultView.showRnImage(it.getResult(), type);
                  }

               }
            }));
            // The error listener tolerates a null exception. In that case the toast receives a
            // null message rather than getMsg() being called on null.
            $receiver.setErrorListener((Function1)(new Function1<ApiException, Unit>() {
               @Override
               public Unit invoke(ApiException it) {
                  onFailure(it);
                  return Unit.INSTANCE;
               }

               public final void onFailure(ApiException it) {
                  AuthContract.View2 view = CertificationPresenter.this.getView();
                  if (view != null) {
                     view.hideLoading();
                  }

                  AuthContract.View2 toastView = CertificationPresenter.this.getView();
                  if (toastView != null) {
                     String message;
                     if (it != null) {
                        message = it.getMsg();
                     } else {
                        message = null;
                     }

                     toastView.showToast(message);
                  }

               }
            }));
         }
      }));
   }

   /**
    * Looks up bank details for a card through the bank service and passes the result object
    * straight to showBankInfo. Unlike the card checks, it inspects no response code.
    */
   public void fetchBankInfo(BankCardInfoRequest data) {
      this.getCommonModel().queryBankCardInfo(data, (Function1)(new Function1<CallbackAdapter<CommonResponse<BankInfoResponse>>, Unit>() {
         @Override
         public Unit invoke(CallbackAdapter<CommonResponse<BankInfoResponse>> $receiver) {
            handle($receiver);
            return Unit.INSTANCE;
         }

         public final void handle(CallbackAdapter<CommonResponse<BankInfoResponse>> $receiver) {
            // Same start handling as submitRnImage: the Disposable is ignored and loading is shown
            // if a view exists.
            $receiver.setStartListener((Function1)(new Function1<Disposable, Unit>() {
               @Override
               public Unit invoke(Disposable it) {
                  onStart(it);
                  return Unit.INSTANCE;
               }

               public final void onStart(Disposable it) {
                  AuthContract.View2 view = CertificationPresenter.this.getView();
                  if (view != null) {
                     view.showLoading();
                  }

               }
            }));
            // On success the spinner is hidden before the bank details are displayed.
            $receiver.setSuccessListener((Function1)(new Function1<CommonResponse<BankInfoResponse>, Unit>() {
               @Override
               public Unit invoke(CommonResponse<BankInfoResponse> it) {
                  onSuccess(it);
                  return Unit.INSTANCE;
               }

               public final void onSuccess(CommonResponse<BankInfoResponse> it) {
                  AuthContract.View2 view = CertificationPresenter.this.getView();
                  if (view != null) {
                     view.hideLoading();
                  }

                  AuthContract.View2 resultView = CertificationPresenter.this.getView();
                  if (resultView != null) {
                     resultView.showBankInfo(it.getResult());
                  }

               }
            }));
            // Errors never reach showBankInfo; they only hide loading and toast the message, or
            // null when the exception is null.
            $receiver.setErrorListener((Function1)(new Function1<ApiException, Unit>() {
               @Override
               public Unit invoke(ApiException it) {
                  onFailure(it);
                  return Unit.INSTANCE;
               }

               public final void onFailure(ApiException it) {
                  AuthContract.View2 view = CertificationPresenter.this.getView();
                  if (view != null) {
                     view.hideLoading();
                  }

                  AuthContract.View2 toastView = CertificationPresenter.this.getView();
                  if (toastView != null) {
                     String message;
                     if (it != null) {
                        message = it.getMsg();
                     } else {
                        message = null;
                     }

                     toastView.showToast(message);
                  }

               }
            }));
         }
      }));
   }

   /**
    * Submits an ID card check through the bank service, not the auth service. A successful call
    * alone does not advance the flow; the response code decides.
    */
   public void authIdCard(IdCardAuthRequest data) {
      this.getCommonModel().authIdCard(data, (Function1)(new Function1<CallbackAdapter<CommonResponse<OcrResultResponse>>, Unit>() {
         @Override
         public Unit invoke(CallbackAdapter<CommonResponse<OcrResultResponse>> $receiver) {
            handle($receiver);
            return Unit.INSTANCE;
         }

         public final void handle(CallbackAdapter<CommonResponse<OcrResultResponse>> $receiver) {
            // Loading starts here and is hidden by whichever of the success or error listeners
            // runs.
            $receiver.setStartListener((Function1)(new Function1<Disposable, Unit>() {
               @Override
               public Unit invoke(Disposable it) {
                  onStart(it);
                  return Unit.INSTANCE;
               }

               public final void onStart(Disposable it) {
                  AuthContract.View2 view = CertificationPresenter.this.getView();
                  if (view != null) {
                     view.showLoading();
                  }

               }
            }));
            $receiver.setSuccessListener((Function1)(new Function1<CommonResponse<OcrResultResponse>, Unit>() {
               @Override
               public Unit invoke(CommonResponse<OcrResultResponse> it) {
                  onSuccess(it);
                  return Unit.INSTANCE;
               }

               public final void onSuccess(CommonResponse<OcrResultResponse> it) {
                  AuthContract.View2 view = CertificationPresenter.this.getView();
                  if (view != null) {
                     view.hideLoading();
                  }

                  // The first step is shown only when rspCod equals "00". A null result makes the
                  // compared value null, which Intrinsics.areEqual treats as unequal, so a missing
                  // result, like any other code such as "01", falls to the toast branch.
                  OcrResultResponse result = it.getResult();
                  // "00" is the success response code
                  if (Intrinsics.areEqual(result != null ? result.getRspCod() : null, "00")) {
                     AuthContract.View2 successView = CertificationPresenter.this.getView();
                     if (successView != null) {
                        successView.showFirstStep();
                     }
                  } else {
                     // The failure branch reads the result again and toasts its rspMsg, or null
                     // when the result itself is absent.
                     AuthContract.View2 failureView = CertificationPresenter.this.getView();
                     if (failureView != null) {
                        OcrResultResponse failedResult = it.getResult();
                        String rspMsg;
                        if (failedResult != null) {
                           rspMsg = failedResult.getRspMsg();
                        } else {
                           rspMsg = null;
                        }

                        failureView.showToast(rspMsg);
                     }
                  }

               }
            }));
            // A transport or API error never calls a step method; it only hides loading and toasts
            // the exception message.
            $receiver.setErrorListener((Function1)(new Function1<ApiException, Unit>() {
               @Override
               public Unit invoke(ApiException it) {
                  onFailure(it);
                  return Unit.INSTANCE;
               }

               public final void onFailure(ApiException it) {
                  AuthContract.View2 view = CertificationPresenter.this.getView();
                  if (view != null) {
                     view.hideLoading();
                  }

                  AuthContract.View2 toastView = CertificationPresenter.this.getView();
                  if (toastView != null) {
                     String message;
                     if (it != null) {
                        message = it.getMsg();
                     } else {
                        message = null;
                     }

                     toastView.showToast(message);
                  }

               }
            }));
         }
      }));
   }

   /**
    * Same flow as authIdCard, for a bank card, except that a "00" code advances to the second
    * step.
    */
   public void authBankCard(BankCardAuthRequest data) {
      this.getCommonModel().authBankCard(data, (Function1)(new Function1<CallbackAdapter<CommonResponse<OcrResultResponse>>, Unit>() {
         @Override
         public Unit invoke(CallbackAdapter<CommonResponse<OcrResultResponse>> $receiver) {
            handle($receiver);
            return Unit.INSTANCE;
         }

         public final void handle(CallbackAdapter<CommonResponse<OcrResultResponse>> $receiver) {
            $receiver.setStartListener((Function1)(new Function1<Disposable, Unit>() {
               @Override
               public Unit invoke(Disposable it) {
                  onStart(it);
                  return Unit.INSTANCE;
               }

               public final void onStart(Disposable it) {
                  AuthContract.View2 view = CertificationPresenter.this.getView();
                  if (view != null) {
                     view.showLoading();
                  }

               }
            }));
            // Success still requires checking the body: "00" leads to showSecondStep, anything
            // else to a toast of rspMsg.
            $receiver.setSuccessListener((Function1)(new Function1<CommonResponse<OcrResultResponse>, Unit>() {
               @Override
               public Unit invoke(CommonResponse<OcrResultResponse> it) {
                  onSuccess(it);
                  return Unit.INSTANCE;
               }

               public final void onSuccess(CommonResponse<OcrResultResponse> it) {
                  AuthContract.View2 view = CertificationPresenter.this.getView();
                  if (view != null) {
                     view.hideLoading();
                  }

                  // Trace: a result with rspCod "00" gives showSecondStep, while getResult()
                  // returning null gives showToast(null).
                  OcrResultResponse result = it.getResult();
                  // "00" is the success response code
                  if (Intrinsics.areEqual(result != null ? result.getRspCod() : null, "00")) {
                     AuthContract.View2 successView = CertificationPresenter.this.getView();
                     if (successView != null) {
                        successView.showSecondStep();
                     }
                  } else {
                     AuthContract.View2 failureView = CertificationPresenter.this.getView();
                     if (failureView != null) {
                        OcrResultResponse failedResult = it.getResult();
                        String rspMsg;
                        if (failedResult != null) {
                           rspMsg = failedResult.getRspMsg();
                        } else {
                           rspMsg = null;
                        }

                        failureView.showToast(rspMsg);
                     }
                  }

               }
            }));
            // Identical error handling to the other requests: hide loading, then toast getMsg() or
            // null.
            $receiver.setErrorListener((Function1)(new Function1<ApiException, Unit>() {
               @Override
               public Unit invoke(ApiException it) {
                  onFailure(it);
                  return Unit.INSTANCE;
               }

               public final void onFailure(ApiException it) {
                  AuthContract.View2 view = CertificationPresenter.this.getView();
                  if (view != null) {
                     view.hideLoading();
                  }

                  AuthContract.View2 toastView = CertificationPresenter.this.getView();
                  if (toastView != null) {
                     String message;
                     if (it != null) {
                        message = it.getMsg();
                     } else {
                        message = null;
                     }

                     toastView.showToast(message);
                  }

               }
            }));
         }
      }));
   }

   /**
    * Submits account details through the auth service. The response body is typed as Object
    * because nothing in it is used.
    */
   public void authAccount(AccountAuthRequest data) {
      this.getAuthModel().authAccount(data, (Function1)(new Function1<CallbackAdapter<CommonResponse<Object>>, Unit>() {
         @Override
         public Unit invoke(CallbackAdapter<CommonResponse<Object>> $receiver) {
            handle($receiver);
            return Unit.INSTANCE;
         }

         public final void handle(CallbackAdapter<CommonResponse<Object>> $receiver) {
            // As in the other requests, loading is shown only if a view exists when the request
            // starts.
            $receiver.setStartListener((Function1)(new Function1<Disposable, Unit>() {
               @Override
               public Unit invoke(Disposable it) {
                  onStart(it);
                  return Unit.INSTANCE;
               }

               public final void onStart(Disposable it) {
                  AuthContract.View2 view = CertificationPresenter.this.getView();
                  if (view != null) {
                     view.showLoading();
                  }

               }
            }));
            $receiver.setSuccessListener((Function1)(new Function1<CommonResponse<? extends Object>, Unit>() {
               @Override
               public Unit invoke(CommonResponse<? extends Object> it) {
                  onSuccess(it);
                  return Unit.INSTANCE;
               }

               // Any successful response advances to the third step. The body is never read, so no
               // response code can hold the user back here, unlike the two card checks.
               public final void onSuccess(CommonResponse<? extends Object> it) {
                  AuthContract.View2 view = CertificationPresenter.this.getView();
                  if (view != null) {
                     view.hideLoading();
                  }

                  AuthContract.View2 resultView = CertificationPresenter.this.getView();
                  if (resultView != null) {
                     resultView.showThirdStep();
                  }

               }
            }));
            $receiver.setErrorListener((Function1)(new Function1<ApiException, Unit>() {
               @Override
               public Unit invoke(ApiException it) {
                  onFailure(it);
                  return Unit.INSTANCE;
               }

               // On error the user stays where they are: no step method runs, and only loading is
               // hidden and the message toasted.
               public final void onFailure(ApiException it) {
                  AuthContract.View2 view = CertificationPresenter.this.getView();
                  if (view != null) {
                     view.hideLoading();
                  }

                  AuthContract.View2 toastView = CertificationPresenter.this.getView();
                  if (toastView != null) {
                     String message;
                     if (it != null) {
                        message = it.getMsg();
                     } else {
                        message = null;
                     }

                     toastView.showToast(message);
                  }

               }
            }));
         }
      }));
   }
}
