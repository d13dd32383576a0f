/*
 * Requests the details of a timely or an official message, and records that a message was read,
 * through a message service that is built lazily, then shows each outcome on the attached
 * MessageDetailsView. Each public method hands the service a new Function1 callback object. When
 * that object is invoked with a CallbackAdapter, it registers start, success and error listeners
 * on it. The start listener shows loading. Success hides loading and passes the response result to
 * the view, while an error hides loading and shows a toast built from the exception. No service
 * exists until the first of the three requests is made.
 */
package com.talnevel.dgj.ui.business.user.message;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.InsertReadLogResponse;
import com.talnevel.dgj.entity.response.OfficialMessageDetailsResponse;
import com.talnevel.dgj.entity.response.TimelyMessageDetailsResponse;
import com.talnevel.dgj.service.api.MessageService;
import com.talnevel.dgj.service.api.MessageApiImpl;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MessageDetailsPresenter extends BasePresenter<MessageDetailsContract.MessageDetailsView, MessageDetailsActivity> implements MessageDetailsContract.MessageDetailsPresenter {
   // Metadata of the lazily created message model property
   static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MessageDetailsPresenter.class), "iMessageModel", "getIMessageModel()Lcom/talnevel/dgj/service/model/IMessageModel;"))};
   /**
    * Kotlin Lazy that builds the MessageService from the activity on its first getValue and
    * returns that same instance afterwards. It is assigned once, in the constructor.
    */
   private final Lazy messageModelDelegate;

   public MessageDetailsPresenter(MessageDetailsContract.MessageDetailsView view, MessageDetailsActivity activity) {
      super(view, activity);
      // Only the provider is stored here. The activity is not cast or wrapped until the first
      // request, so a ClassCastException from the LifecycleProvider cast would be raised then
      // rather than at construction.
      this.messageModelDelegate = LazyKt.lazy(new MessageDetailsPresenter.MessageModelProvider(activity));
   }

   @Override
   public void loadTimelyMessage(String pushMessageLogId) {
      // The callback is passed by reference and not run here; the service decides when to invoke
      // it with an adapter. A fresh callback object is created for each request.
      this.getMessageModel().queryTimelyMessageDetails(pushMessageLogId, new MessageDetailsPresenter.TimelyMessageCallback());
   }

   @Override
   public void loadOfficialMessage(String msgId) {
      // Same flow as the timely query, keyed by msgId instead of a push log id, with the result
      // sent to showOfficialMessageDetails.
      this.getMessageModel().queryOfficialMessageDetails(msgId, new MessageDetailsPresenter.OfficialMessageCallback());
   }

   @Override
   public void insertReadLog(String msgId, String userId) {
      // This write shows and hides the loading indicator just like the two queries, and its result
      // goes to onReadLogInserted.
      this.getMessageModel().insertReadLog(msgId, userId, new MessageDetailsPresenter.ReadLogCallback());
   }

   /**
    * Lazy.getValue runs the provider at most once and returns the cached service on later calls.
    */
   private final MessageService getMessageModel() {
      Lazy lazy = this.messageModelDelegate;
      KProperty property = delegatedProperties[0];
      return (MessageService)lazy.getValue();
   }

   /**
    * Function0 given to LazyKt.lazy. It keeps the activity so that the service can be built later,
    * on demand, with that activity as its lifecycle source.
    */
   private static final class MessageModelProvider extends Lambda implements Function0 {
      final MessageDetailsActivity activity;

      MessageModelProvider(MessageDetailsActivity activity) {
         super(0);
         this.activity = activity;
      }

      public final MessageApiImpl createMessageModel() {
         // The activity is passed as an RxLifecycle LifecycleProvider; this cast is checked only
         // when this method runs, on the first service access.
         return new MessageApiImpl((LifecycleProvider)this.activity);
      }

      @Override
      public Object invoke() {
         return this.createMessageModel();
      }
   }

   /**
    * Callback for the timely-message query. Invoking it with a CallbackAdapter installs the three
    * listeners, and it returns Unit because the listeners, not the return value, carry the
    * outcome.
    */
   private final class TimelyMessageCallback extends Lambda implements Function1 {
      TimelyMessageCallback() {
         super(1);
      }

      @Override
      public Object invoke(Object receiver) {
         // The argument must be a CallbackAdapter; anything else throws ClassCastException here,
         // before any listener is set.
         this.configure((CallbackAdapter)receiver);
         return Unit.INSTANCE;
      }

      public final void configure(CallbackAdapter<CommonResponse<TimelyMessageDetailsResponse>> receiver) {
         receiver.setStartListener(new Function1() {
            // Runs when the request starts and receives its Disposable, which is not used. Loading
            // is shown only if getView returns a view.
            public final void onRequestStart(io.reactivex.disposables.Disposable disposable) {
               MessageDetailsContract.MessageDetailsView loadingView = MessageDetailsPresenter.this.getView();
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
            // The loading view and the result view are fetched separately and each is
            // null-checked, so hiding loading and delivering the result are each skipped on their
            // own when getView returns null.
            public final void onResponse(CommonResponse<TimelyMessageDetailsResponse> it) {
               MessageDetailsContract.MessageDetailsView loadingView = MessageDetailsPresenter.this.getView();
               if(loadingView != null) {
                  loadingView.hideLoading();
               }

               MessageDetailsContract.MessageDetailsView resultView = MessageDetailsPresenter.this.getView();
               if(resultView != null) {
                  // Passes only the payload from getResult, not the whole CommonResponse; a null
                  // result is passed on as it is.
                  resultView.showTimelyMessageDetails(it.getResult());
               }

            }

            @Override
            public Object invoke(Object value) {
               this.onResponse((CommonResponse)value);
               return Unit.INSTANCE;
            }
         });
         receiver.setErrorListener(new Function1() {
            // The failure path mirrors success: loading is hidden first, and the error text is
            // then shown in place of a result.
            public final void onError(ApiException exception) {
               MessageDetailsContract.MessageDetailsView loadingView = MessageDetailsPresenter.this.getView();
               if(loadingView != null) {
                  loadingView.hideLoading();
               }

               MessageDetailsContract.MessageDetailsView toastView = MessageDetailsPresenter.this.getView();
               if(toastView != null) {
                  String message;
                  // The toast text is the exception's toString. A null exception yields a null
                  // message rather than an exception here.
                  if(exception != null) {
                     message = exception.toString();
                  } else {
                     message = null;
                  }

                  toastView.showToast(message);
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

   /**
    * Same listener set as TimelyMessageCallback, typed for official message details; on success it
    * calls showOfficialMessageDetails.
    */
   private final class OfficialMessageCallback extends Lambda implements Function1 {
      OfficialMessageCallback() {
         super(1);
      }

      @Override
      public Object invoke(Object receiver) {
         this.configure((CallbackAdapter)receiver);
         return Unit.INSTANCE;
      }

      public final void configure(CallbackAdapter<CommonResponse<OfficialMessageDetailsResponse>> receiver) {
         receiver.setStartListener(new Function1() {
            public final void onRequestStart(io.reactivex.disposables.Disposable disposable) {
               MessageDetailsContract.MessageDetailsView loadingView = MessageDetailsPresenter.this.getView();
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
            public final void onResponse(CommonResponse<OfficialMessageDetailsResponse> it) {
               MessageDetailsContract.MessageDetailsView loadingView = MessageDetailsPresenter.this.getView();
               if(loadingView != null) {
                  loadingView.hideLoading();
               }

               MessageDetailsContract.MessageDetailsView resultView = MessageDetailsPresenter.this.getView();
               if(resultView != null) {
                  resultView.showOfficialMessageDetails(it.getResult());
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
               MessageDetailsContract.MessageDetailsView loadingView = MessageDetailsPresenter.this.getView();
               if(loadingView != null) {
                  loadingView.hideLoading();
               }

               MessageDetailsContract.MessageDetailsView toastView = MessageDetailsPresenter.this.getView();
               if(toastView != null) {
                  String message;
                  if(exception != null) {
                     message = exception.toString();
                  } else {
                     message = null;
                  }

                  toastView.showToast(message);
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

   /**
    * Callback for insertReadLog. It follows the same sequence of show loading, then hide loading
    * and either deliver the result or show a toast, so the read-log write appears to the user as a
    * loading step.
    */
   private final class ReadLogCallback extends Lambda implements Function1 {
      ReadLogCallback() {
         super(1);
      }

      @Override
      public Object invoke(Object receiver) {
         this.configure((CallbackAdapter)receiver);
         return Unit.INSTANCE;
      }

      public final void configure(CallbackAdapter<CommonResponse<InsertReadLogResponse>> receiver) {
         receiver.setStartListener(new Function1() {
            public final void onRequestStart(io.reactivex.disposables.Disposable disposable) {
               MessageDetailsContract.MessageDetailsView loadingView = MessageDetailsPresenter.this.getView();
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
            public final void onResponse(CommonResponse<InsertReadLogResponse> it) {
               MessageDetailsContract.MessageDetailsView loadingView = MessageDetailsPresenter.this.getView();
               if(loadingView != null) {
                  loadingView.hideLoading();
               }

               MessageDetailsContract.MessageDetailsView resultView = MessageDetailsPresenter.this.getView();
               if(resultView != null) {
                  // The view learns of a successful insert only through this call. On failure it
                  // gets a toast and no onReadLogInserted call.
                  resultView.onReadLogInserted(it.getResult());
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
               MessageDetailsContract.MessageDetailsView loadingView = MessageDetailsPresenter.this.getView();
               if(loadingView != null) {
                  loadingView.hideLoading();
               }

               MessageDetailsContract.MessageDetailsView toastView = MessageDetailsPresenter.this.getView();
               if(toastView != null) {
                  String message;
                  if(exception != null) {
                     message = exception.toString();
                  } else {
                     message = null;
                  }

                  toastView.showToast(message);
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
