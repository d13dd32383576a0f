/*
 * Loads a user's push message settings page by page and updates the push status of one setting,
 * through a MessageService built lazily from the activity, and reports back to a
 * MessageSettingView. Each request hands the service a Function1 that, when invoked with a
 * CallbackAdapter, registers start, success and error listeners. Paged queries can run without the
 * loading indicator, and they always echo their page number to the view on success or failure. A
 * status update always shows loading and ends by telling the view true on success or false on
 * failure.
 */
package com.talnevel.dgj.ui.business.user.message.setting;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.PushQueryResponse;
import com.talnevel.dgj.service.api.MessageService;
import com.talnevel.dgj.service.api.MessageApiImpl;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MessageSettingPresenter extends BasePresenter<MessageSettingContract.MessageSettingView, UenBaseActivity> {
   // Metadata of the lazily created message model property
   static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MessageSettingPresenter.class), "iMessageModel", "getIMessageModel()Lcom/talnevel/dgj/service/model/IMessageModel;"))};
   /**
    * Kotlin Lazy that runs MessageModelProvider once, on the first getMessageModel call, and keeps
    * the resulting service for later requests.
    */
   private final Lazy messageModelDelegate;

   public MessageSettingPresenter(MessageSettingContract.MessageSettingView view, UenBaseActivity activity) {
      super(view, activity);
      this.messageModelDelegate = LazyKt.lazy(new MessageSettingPresenter.MessageModelProvider(activity));
   }

   public void queryPushSettings(String agentRegisterUserId, int page, int pageSize, boolean showProgress) {
      // Example: queryPushSettings(id, 2, 20, false) requests page 2 with a page size of 20 and no
      // loading indicator, and the view later gets showPushSettings(response, 2) or
      // onPushQueryFailed(2). With showProgress true, the same calls are wrapped in showLoading
      // and hideLoading.
      this.getMessageModel().queryPushMessages(agentRegisterUserId, page, pageSize, new MessageSettingPresenter.QueryCallback(showProgress, page));
   }

   public void updatePushStatus(String pushMessageManagerId, String pushStatus) {
      // The new status string is sent as given and this presenter does not read it again, so the
      // state reported to the view comes only from whether the call succeeded.
      this.getMessageModel().updateMessageStatus(pushMessageManagerId, pushStatus, new MessageSettingPresenter.UpdateCallback());
   }

   private final MessageService getMessageModel() {
      Lazy lazy = this.messageModelDelegate;
      KProperty property = delegatedProperties[0];
      // Lazy.getValue builds the service at most once and returns the same instance on later
      // calls.
      return (MessageService)lazy.getValue();
   }

   /**
    * Deferred service factory for the Lazy. The activity is cast to an RxLifecycle
    * LifecycleProvider only when the service is first needed.
    */
   private static final class MessageModelProvider extends Lambda implements Function0 {
      final UenBaseActivity activity;

      MessageModelProvider(UenBaseActivity activity) {
         super(0);
         this.activity = activity;
      }

      public final MessageApiImpl createMessageModel() {
         return new MessageApiImpl((LifecycleProvider)this.activity);
      }

      @Override
      public Object invoke() {
         return this.createMessageModel();
      }
   }

   /**
    * Captures showProgress and page for each request, so overlapping queries for different pages
    * each report their own page and each decides alone whether to touch the loading indicator.
    */
   private final class QueryCallback extends Lambda implements Function1 {
      final boolean showProgress;
      final int page;

      QueryCallback(boolean showProgress, int page) {
         super(1);
         this.showProgress = showProgress;
         this.page = page;
      }

      @Override
      public Object invoke(Object receiver) {
         // An argument that is not a CallbackAdapter throws ClassCastException here, before any
         // listener is registered.
         this.configure((CallbackAdapter)receiver);
         return Unit.INSTANCE;
      }

      public final void configure(CallbackAdapter<CommonResponse<List<PushQueryResponse>>> receiver) {
         receiver.setStartListener(new Function1() {
            public final void onRequestStart(io.reactivex.disposables.Disposable disposable) {
               // Loading is shown only when requested, and the success and error listeners hide it
               // under the same flag, so a query without progress neither shows nor hides it.
               if(showProgress) {
                  MessageSettingContract.MessageSettingView loadingView = MessageSettingPresenter.this.getView();
                  if(loadingView != null) {
                     loadingView.showLoading();
                  }
               }

            }

            @Override
            public Object invoke(Object value) {
               this.onRequestStart((io.reactivex.disposables.Disposable)value);
               return Unit.INSTANCE;
            }
         });
         receiver.setSuccessListener(new Function1() {
            public final void onResponse(CommonResponse<? extends List<PushQueryResponse>> it) {
               if(showProgress) {
                  MessageSettingContract.MessageSettingView loadingView = MessageSettingPresenter.this.getView();
                  if(loadingView != null) {
                     loadingView.hideLoading();
                  }
               }

               MessageSettingContract.MessageSettingView resultView = MessageSettingPresenter.this.getView();
               if(resultView != null) {
                  // The raw cast lets the List-typed response reach showPushSettings, whose
                  // parameter is typed for an ArrayList. No copy or conversion is made; the page
                  // number is the only thing added.
                  resultView.showPushSettings((CommonResponse)it, page);
               }

            }

            @Override
            public Object invoke(Object value) {
               this.onResponse((CommonResponse)value);
               return Unit.INSTANCE;
            }
         });
         receiver.setErrorListener(new Function1() {
            public final void onError(ApiException exception) {
               if(showProgress) {
                  MessageSettingContract.MessageSettingView loadingView = MessageSettingPresenter.this.getView();
                  if(loadingView != null) {
                     loadingView.hideLoading();
                  }
               }

               // On error, loading is hidden if it was shown, and the exception text is shown as a
               // toast, or null when the exception is null. The failed page is then reported so
               // the view can react for that page.
               MessageSettingContract.MessageSettingView toastView = MessageSettingPresenter.this.getView();
               String message;
               if(toastView != null) {
                  if(exception != null) {
                     message = exception.toString();
                  } else {
                     message = null;
                  }

                  toastView.showToast(message);
               }

               MessageSettingContract.MessageSettingView resultView = MessageSettingPresenter.this.getView();
               if(resultView != null) {
                  resultView.onPushQueryFailed(page);
               }

            }

            @Override
            public Object invoke(Object value) {
               this.onError((ApiException)value);
               return Unit.INSTANCE;
            }
         });
      }
   }

   private final class UpdateCallback extends Lambda implements Function1 {
      UpdateCallback() {
         super(1);
      }

      @Override
      public Object invoke(Object receiver) {
         this.configure((CallbackAdapter)receiver);
         return Unit.INSTANCE;
      }

      /**
       * Callback for a status change. The response payload is not read; only success or failure
       * reaches the view.
       */
      public final void configure(CallbackAdapter<CommonResponse<Object>> receiver) {
         receiver.setStartListener(new Function1() {
            public final void onRequestStart(io.reactivex.disposables.Disposable disposable) {
               MessageSettingContract.MessageSettingView loadingView = MessageSettingPresenter.this.getView();
               if(loadingView != null) {
                  loadingView.showLoading();
               }

            }

            @Override
            public Object invoke(Object value) {
               this.onRequestStart((io.reactivex.disposables.Disposable)value);
               return Unit.INSTANCE;
            }
         });
         receiver.setSuccessListener(new Function1() {
            public final void onResponse(CommonResponse<? extends Object> it) {
               MessageSettingContract.MessageSettingView loadingView = MessageSettingPresenter.this.getView();
               if(loadingView != null) {
                  loadingView.hideLoading();
               }

               MessageSettingContract.MessageSettingView resultView = MessageSettingPresenter.this.getView();
               if(resultView != null) {
                  // Any successful update reports enabled as true, whatever pushStatus was sent.
                  resultView.setPushEnabled(true);
               }

            }

            @Override
            public Object invoke(Object value) {
               this.onResponse((CommonResponse)value);
               return Unit.INSTANCE;
            }
         });
         receiver.setErrorListener(new Function1() {
            public final void onError(ApiException exception) {
               MessageSettingContract.MessageSettingView loadingView = MessageSettingPresenter.this.getView();
               if(loadingView != null) {
                  loadingView.hideLoading();
               }

               MessageSettingContract.MessageSettingView toastView = MessageSettingPresenter.this.getView();
               String message;
               if(toastView != null) {
                  if(exception != null) {
                     message = exception.toString();
                  } else {
                     message = null;
                  }

                  toastView.showToast(message);
               }

               MessageSettingContract.MessageSettingView resultView = MessageSettingPresenter.this.getView();
               if(resultView != null) {
                  // Any failed update reports false after the toast, again regardless of the
                  // status that was requested.
                  resultView.setPushEnabled(false);
               }

            }

            @Override
            public Object invoke(Object value) {
               this.onError((ApiException)value);
               return Unit.INSTANCE;
            }
         });
      }
   }
}
