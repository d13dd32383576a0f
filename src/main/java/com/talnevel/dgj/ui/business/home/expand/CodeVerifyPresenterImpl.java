/*
 * Sends and checks verification codes through the merchant service and reports progress to the
 * view. Each public method passes the request plus a configuration lambda to the service, which
 * calls that lambda with a CallbackAdapter to register start, success and error listeners. Start
 * shows loading. Success hides loading and notifies the view, with onCodeSent for sendCode and
 * onCodeVerified for verifyCode. Error hides loading and toasts the error text. The service object
 * is built lazily from the activity on the first request and reused for later ones.
 */
package com.talnevel.dgj.ui.business.home.expand;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.GetOrCheckCodeRequest;
import com.talnevel.dgj.service.api.MerchantApiImpl;
import com.talnevel.dgj.service.api.MerchantService;
import com.talnevel.dgj.ui.base.UenBaseActivity;

public final class CodeVerifyPresenterImpl extends BasePresenter<CodeVerifyContract.CodeVerifyView, UenBaseActivity> implements CodeVerifyContract.CodeVerifyPresenter {
   /**
    * Reflective description of the merchantModel property whose value lives in merchantModelLazy;
    * merchantModel() reads entry 0 of this array.
    */
   static final KProperty[] presenterProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CodeVerifyPresenterImpl.class), "merchantModel", "getMerchantModel()Lcom/talnevel/dgj/service/model/IMerchantModel;"))};
   /**
    * Set once in the constructor; it holds the factory until the first request forces creation of
    * the service.
    */
   private final Lazy merchantModelLazy;

   @Override
   public void sendCode(GetOrCheckCodeRequest request) {
      Intrinsics.checkParameterIsNotNull(request, "request");
      final class SendCodeHandler extends Lambda implements Function1 {
         @Override
         public Object invoke(Object receiver) {
            // Untyped Function1 entry point: it casts the receiver and hands it to the typed
            // configure method, returning Unit as Kotlin lambdas must.
            configure((CallbackAdapter) receiver);
            return Unit.INSTANCE;
         }

         public final void configure(CallbackAdapter<CommonResponse<Object>> $receiver) {
            Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
            final class StartHandler extends Lambda implements Function1 {
               @Override
               public Object invoke(Object disposable) {
                  onStart((io.reactivex.disposables.Disposable) disposable);
                  return Unit.INSTANCE;
               }

               /**
                * The disposable is ignored; starting the call only puts the loading indicator up.
                */
               public final void onStart(io.reactivex.disposables.Disposable disposable) {
                  CodeVerifyPresenterImpl.this.getView().showLoading();
               }

               StartHandler() {
                  super(1);
               }
            }
            $receiver.setStartListener((Function1) new StartHandler());
            final class SuccessHandler extends Lambda implements Function1 {
               @Override
               public Object invoke(Object response) {
                  onSuccess((CommonResponse) response);
                  return Unit.INSTANCE;
               }

               public final void onSuccess(CommonResponse<? extends Object> response) {
                  Intrinsics.checkParameterIsNotNull(response, "");
                  // Loading is hidden before onCodeSent, so the view reacts with the dialog
                  // already gone.
                  CodeVerifyPresenterImpl.this.getView().hideLoading();
                  CodeVerifyPresenterImpl.this.getView().onCodeSent();
               }

               SuccessHandler() {
                  super(1);
               }
            }
            $receiver.setSuccessListener((Function1) new SuccessHandler());
            final class ErrorHandler extends Lambda implements Function1 {
               @Override
               public Object invoke(Object error) {
                  onError((ApiException) error);
                  return Unit.INSTANCE;
               }

               public final void onError(ApiException error) {
                  CodeVerifyPresenterImpl.this.getView().hideLoading();
                  // A null error passes null on, and the activity's showToast drops null, so no
                  // message appears in that case.
                  CodeVerifyPresenterImpl.this.getView().showToast(error != null ? error.toString() : null);
               }

               ErrorHandler() {
                  super(1);
               }
            }
            $receiver.setErrorListener((Function1) new ErrorHandler());
         }

         SendCodeHandler() {
            super(1);
         }
      }
      // The first call here runs MerchantModelFactory; later calls reuse the same instance.
      MerchantService model = this.merchantModel();
      model.getOrCheckCode(request, (Function1) new SendCodeHandler());
   }

   @Override
   public void verifyCode(GetOrCheckCodeRequest request) {
      Intrinsics.checkParameterIsNotNull(request, "request");
      final class VerifyCodeHandler extends Lambda implements Function1 {
         @Override
         public Object invoke(Object receiver) {
            configure((CallbackAdapter) receiver);
            return Unit.INSTANCE;
         }

         public final void configure(CallbackAdapter<CommonResponse<Object>> $receiver) {
            Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
            final class StartHandler extends Lambda implements Function1 {
               @Override
               public Object invoke(Object disposable) {
                  onStart((io.reactivex.disposables.Disposable) disposable);
                  return Unit.INSTANCE;
               }

               public final void onStart(io.reactivex.disposables.Disposable disposable) {
                  // Same start behaviour as in sendCode: only the loading indicator is shown.
                  CodeVerifyPresenterImpl.this.getView().showLoading();
               }

               StartHandler() {
                  super(1);
               }
            }
            $receiver.setStartListener((Function1) new StartHandler());
            final class SuccessHandler extends Lambda implements Function1 {
               @Override
               public Object invoke(Object response) {
                  onSuccess((CommonResponse) response);
                  return Unit.INSTANCE;
               }

               public final void onSuccess(CommonResponse<? extends Object> response) {
                  Intrinsics.checkParameterIsNotNull(response, "");
                  CodeVerifyPresenterImpl.this.getView().hideLoading();
                  // The view learns that the code was accepted only after loading is dismissed.
                  CodeVerifyPresenterImpl.this.getView().onCodeVerified();
               }

               SuccessHandler() {
                  super(1);
               }
            }
            $receiver.setSuccessListener((Function1) new SuccessHandler());
            final class ErrorHandler extends Lambda implements Function1 {
               @Override
               public Object invoke(Object error) {
                  onError((ApiException) error);
                  return Unit.INSTANCE;
               }

               public final void onError(ApiException error) {
                  CodeVerifyPresenterImpl.this.getView().hideLoading();
                  // Failure path matches sendCode: loading goes away and the error's toString text
                  // is toasted.
                  CodeVerifyPresenterImpl.this.getView().showToast(error != null ? error.toString() : null);
               }

               ErrorHandler() {
                  super(1);
               }
            }
            $receiver.setErrorListener((Function1) new ErrorHandler());
         }

         VerifyCodeHandler() {
            super(1);
         }
      }
      MerchantService model = this.merchantModel();
      model.verifyCode(request, (Function1) new VerifyCodeHandler());
   }

   /**
    * getValue creates the service once and then returns it. The cast requires MerchantApiImpl to
    * be a MerchantService, or it throws ClassCastException here.
    */
   private final MerchantService merchantModel() {
      Lazy lazy = this.merchantModelLazy;
      KProperty property = presenterProperties[0];
      return (MerchantService)lazy.getValue();
   }

   /**
    * The null checks run after super has already received both arguments. The service is not built
    * yet; only its factory is stored.
    */
   public CodeVerifyPresenterImpl(CodeVerifyContract.CodeVerifyView view, UenBaseActivity activity) {
      super(view, activity);
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      this.merchantModelLazy = LazyKt.lazy((Function0)(new CodeVerifyPresenterImpl.MerchantModelFactory(activity)));
   }

   /**
    * Zero-argument lambda that lazy invokes once to build a MerchantApiImpl bound to the activity
    * given to the presenter.
    */
   static final class MerchantModelFactory extends Lambda implements Function0 {
      final UenBaseActivity activity;

      @Override
      public Object invoke() {
         return this.createMerchantModel();
      }

      public final MerchantApiImpl createMerchantModel() {
         return new MerchantApiImpl(this.activity);
      }

      MerchantModelFactory(UenBaseActivity activity) {
         super(0);
         this.activity = activity;
      }
   }
}
