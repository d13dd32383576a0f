/*
 * Sends a phone/password login through a lazily created model and routes the outcome to the login
 * view. On start it shows loading. On success it stores the response in UserProfile and
 * SessionCache, then hides loading and calls onLoginSuccess with the same credentials. On error it
 * hides loading and classifies the cause: service codes err.7005 and err.7009 go to the phone
 * field, err.1010 goes to the password field, and other service errors and non-service causes
 * become a toast. A null cause, or no view to show the message, falls through to a final toast of
 * the error's string form.
 */
package com.talnevel.dgj.ui.account.login;

import com.talnevel.dgj.constant.UserProfile;
import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.core.http.exception.ServiceException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.LoginResponse;
import com.talnevel.dgj.service.support.SessionCache;
import com.talnevel.dgj.service.api.UserService;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class LoginPresenter extends BasePresenter<LoginContract.View2, UenBaseActivity> implements LoginContract.Presenter {
   /**
    * Descriptor for the lazily delegated accountModel property; getAccountModel reads it, but it
    * is not used to obtain the value.
    */
   static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginPresenter.class), "accountModel", "getAccountModel()Lcom/talnevel/dgj/service/model/IAccountModel;"))};
   private final Lazy accountModelDelegate;

   public LoginPresenter(LoginContract.View2 view, UenBaseActivity activity) {
      super(view, activity);
      // The factory runs on the first getAccountModel call, which happens inside login.
      this.accountModelDelegate = LazyKt.lazy(new LoginAccountModelFactory(activity));
   }

   /**
    * Returns the lazily built instance, the same one on every call after the first.
    */
   private final UserService getAccountModel() {
      Lazy delegate = this.accountModelDelegate;
      KProperty property = $$delegatedProperties[0];
      return (UserService)delegate.getValue();
   }

   @Override
   public void login(final String phone, final String pwd) {
      final class LoginCallbacks extends Lambda implements Function1 {
         LoginCallbacks() {
            super(1);
         }

         @Override
         public Object invoke(Object receiver) {
            this.setUp((CallbackAdapter)receiver);
            return Unit.INSTANCE;
         }

         public final void setUp(CallbackAdapter<CommonResponse<LoginResponse>> receiver) {
            final class StartCallback extends Lambda implements Function1 {
               StartCallback() {
                  super(1);
               }

               @Override
               public Object invoke(Object disposable) {
                  this.onStart((Disposable)disposable);
                  return Unit.INSTANCE;
               }

               public final void onStart(Disposable disposable) {
                  LoginContract.View2 view = LoginPresenter.this.getView();
                  if(view != null) {
                     view.showLoading();
                  }

               }
            }
            receiver.setStartListener(new StartCallback());

            final class SuccessCallback extends Lambda implements Function1 {
               SuccessCallback() {
                  super(1);
               }

               @Override
               public Object invoke(Object response) {
                  this.onSuccess((CommonResponse)response);
                  return Unit.INSTANCE;
               }

               public final void onSuccess(CommonResponse<LoginResponse> response) {
                  // The response is persisted and cached before the view is told, so anything
                  // reacting to onLoginSuccess can already read the session.
                  UserProfile.INSTANCE.saveLoginResponse(response);
                  SessionCache.INSTANCE.setLoginResponse(response);
                  LoginContract.View2 view = LoginPresenter.this.getView();
                  if(view != null) {
                     view.hideLoading();
                  }

                  view = LoginPresenter.this.getView();
                  if(view != null) {
                     view.onLoginSuccess(phone, pwd);
                  }

               }
            }
            receiver.setSuccessListener(new SuccessCallback());

            final class ErrorCallback extends Lambda implements Function1 {
               ErrorCallback() {
                  super(1);
               }

               @Override
               public Object invoke(Object error) {
                  this.onError((ApiException)error);
                  return Unit.INSTANCE;
               }

               public final void onError(ApiException error) {
                  LoginContract.View2 view = LoginPresenter.this.getView();
                  if(view != null) {
                     view.hideLoading();
                  }

                  Throwable cause;
                  // A null error, or one without a cause, skips classification and goes straight
                  // to the fallback toast.
                  if(error != null) {
                     cause = error.getCause();
                  } else {
                     cause = null;
                  }

                  if(cause != null) {
                     // Stays null when no view was there to show the error.
                     Unit handled;
                     // Labelled block: every branch sets handled, and the breaks jump to the
                     // handled check, skipping the generic service toast.
                     shown: {
                        if(cause instanceof ServiceException) {
                           ServiceException serviceException = (ServiceException)cause;
                           String code = serviceException.getCode();
                           if(code != null) {
                              switch(code) {
                              // Both codes go to the phone field; for example, a ServiceException
                              // with code err.7009 calls showPhoneError with its message and
                              // returns without a toast.
                              case "err.7005":
                              case "err.7009":
                                 view = LoginPresenter.this.getView();
                                 if(view != null) {
                                    view.showPhoneError(serviceException.getMsg());
                                    handled = Unit.INSTANCE;
                                 } else {
                                    handled = null;
                                 }
                                 break shown;
                              // This code is shown against the password field instead of as a
                              // toast.
                              case "err.1010":
                                 view = LoginPresenter.this.getView();
                                 if(view != null) {
                                    view.showPasswordError(serviceException.getMsg());
                                    handled = Unit.INSTANCE;
                                 } else {
                                    handled = null;
                                 }
                                 break shown;
                              }
                           }

                           // Any other code, or a null code, ends up here and shows the service
                           // message as a toast.
                           view = LoginPresenter.this.getView();
                           if(view != null) {
                              view.showToast(serviceException.getMsg());
                              handled = Unit.INSTANCE;
                           } else {
                              handled = null;
                           }
                        } else {
                           // The cause is not a ServiceException, so the toast shows the whole
                           // ApiException's string rather than the cause's.
                           view = LoginPresenter.this.getView();
                           if(view != null) {
                              view.showToast(error.toString());
                              handled = Unit.INSTANCE;
                           } else {
                              handled = null;
                           }
                        }
                     }

                     // Returns once a view has shown the error; otherwise execution falls through
                     // to the generic toast.
                     if(handled != null) {
                        return;
                     }
                  }

                  // Fallback for a missing cause or when no view took the message; the view is
                  // fetched again, so this is skipped too if the view is still gone.
                  view = LoginPresenter.this.getView();
                  if(view != null) {
                     String message;
                     if(error != null) {
                        message = error.toString();
                     } else {
                        message = null;
                     }

                     view.showToast(message);
                     Unit result = Unit.INSTANCE;
                  }

               }
            }
            receiver.setErrorListener(new ErrorCallback());
         }
      }
      // The model decides when the registered callbacks fire; login returns right after handing
      // them over.
      this.getAccountModel().login(phone, pwd, new LoginCallbacks());
   }
}
