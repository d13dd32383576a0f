/*
 * Lets the user enter a new email address and binds it to the signed-in account. A click on the
 * confirm button trims the input, strips its spaces and validates it, then changeEmail builds a
 * request from the cached session's organisation and user ids. changeEmail sends the request
 * through a lazily created email service. The callback wires start, success and error listeners:
 * start shows a loading dialog, and either outcome dismisses it. Success toasts, posts an event
 * asking subscribers to re-query personal information and closes the screen, while error toasts
 * the exception text.
 */
package com.talnevel.dgj.ui.account.info;

import android.app.Application;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.R;
import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.entity.request.UserEmailRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.service.api.EmailService;
import com.talnevel.dgj.service.api.UserEmailService;
import com.talnevel.dgj.service.support.SessionCache;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.util.PatternValidator;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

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
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;

public final class ChangeEmailActivity extends UenBaseActivity {
   /**
    * Maps view ids to looked-up views; created on the first call of findCachedViewById.
    */
   private HashMap viewCache;
   // Property reference backing the lazily created personal info model
   static final KProperty[] delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChangeEmailActivity.class), "personalInfoModel", "getPersonalInfoModel()Lcom/talnevel/dgj/service/model/IPersonalInfoModel;"))};
   /**
    * Holds the email service; PersonalInfoModelFactory builds it on the first read, and later
    * reads reuse that instance.
    */
   private final Lazy personalInfoModel;

   public ChangeEmailActivity() {
      ChangeEmailActivity.PersonalInfoModelFactory factory = new ChangeEmailActivity.PersonalInfoModelFactory();
      this.personalInfoModel = LazyKt.lazy((Function0)factory);
   }

   /**
    * Forwards to the private changeEmail so the anonymous click listener in initData can reach it.
    */
   public static final void access$changeEmail(ChangeEmailActivity activity, String email) {
      activity.changeEmail(email);
   }

   /**
    * Needs a session user to be cached: if SessionCache has no response, or the response has no
    * result, nothing is sent and no feedback is shown.
    */
   private final void changeEmail(String email) {
      CommonResponse<UserInfo> response = SessionCache.INSTANCE.getUserInfo();
      if(response != null) {
         UserInfo userInfo = response.getResult();
         if(userInfo != null) {
            String orgId = userInfo.getOrgId();
            // A missing organisation id aborts with a NullPointerException before any request is
            // built, whereas userId is passed on without a check.
            if(orgId == null) {
               Intrinsics.throwNpe();
            }

            String userId = userInfo.getUserId();
            UserEmailRequest request = new UserEmailRequest(orgId, userId, email);
            EmailService model = this.getPersonalInfoModel();
            ChangeEmailActivity.ChangeEmailRequestCallback callback = new ChangeEmailActivity.ChangeEmailRequestCallback();
            // The callback only registers listeners on the adapter; the loading dialog, toasts and
            // finish happen later, when the service reports start, success or error.
            model.bindUserEmail(request, (Function1)callback);
         }
      }

   }

   /**
    * Reading the lazy value here triggers PersonalInfoModelFactory on the first call; the property
    * reference is fetched but not otherwise used.
    */
   private final EmailService getPersonalInfoModel() {
      Lazy lazy = this.personalInfoModel;
      KProperty property = delegatedProperties[0];
      return (EmailService)lazy.getValue();
   }

   /**
    * Looks an id up in the cache first and falls back to findViewById, storing whatever it finds.
    */
   public View findCachedViewById(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(Integer.valueOf(id));
      // A null lookup is also stored, but because a stored null reads back as null, that id is
      // looked up again on every call.
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @Override
   protected int getLayoutId() {
      return R.layout.account_activity_change_email;
   }

   @Override
   public void readIntentExtras() {
   }

   @Override
   public void initViews() {
      TextView title = (TextView)this.findCachedViewById(R.id.tvCenter);
      // The null check covers layouts that lack the tvCenter view, in which case no title is set.
      if(title != null) {
         title.setText((CharSequence)"更改邮箱");
      }

   }

   @Override
   public void initData() {
      Button confirmButton = (Button)this.findCachedViewById(R.id.btnConfirm);
      if(confirmButton != null) {
         confirmButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               // The input is read at click time, so each click validates the text currently in
               // the field.
               EditText emailInput = (EditText)ChangeEmailActivity.this.findCachedViewById(R.id.etNewEmail);
               Editable text = emailInput.getText();
               CharSequence input = (CharSequence)text;
               String email = StringsKt.replace(StringsKt.trim(input).toString(), " ", "", false);
               // The length check rejects empty or all-space input before PatternValidator runs,
               // and both empty and malformed input lead to the same error toast.
               if(email.length() > 0 && PatternValidator.INSTANCE.isEmail(email)) {
                  ChangeEmailActivity.access$changeEmail(ChangeEmailActivity.this, email);
               } else {
                  // Invalid input never reaches changeEmail, so no request or loading dialog is
                  // started.
                  Toast toast = Toast.makeText(ChangeEmailActivity.this, "邮箱地址格式错误", Toast.LENGTH_SHORT);
                  toast.show();
               }

            }
         }));
      }

   }

   /**
    * Invoked once by the lazy delegate, it creates a UserEmailService that uses this activity as
    * its lifecycle provider.
    */
   private final class PersonalInfoModelFactory extends Lambda implements Function0 {
      PersonalInfoModelFactory() {
         super(0);
      }

      @Override
      public final UserEmailService invoke() {
         return new UserEmailService((LifecycleProvider)ChangeEmailActivity.this);
      }
   }

   /**
    * Passed to bindUserEmail, which invokes it with the CallbackAdapter for this request; invoke
    * casts the argument and delegates to configure.
    */
   public final class ChangeEmailRequestCallback extends Lambda implements Function1 {
      public ChangeEmailRequestCallback() {
         super(1);
      }

      @Override
      public Object invoke(Object arg) {
         this.configure((CallbackAdapter)arg);
         return Unit.INSTANCE;
      }

      /**
       * Each call installs fresh handler instances, so every request gets its own start, success
       * and error listeners.
       */
      public final void configure(CallbackAdapter<CommonResponse<Object>> adapter) {
         ChangeEmailActivity.ChangeEmailRequestCallback.OnChangeStartHandler startHandler = new ChangeEmailActivity.ChangeEmailRequestCallback.OnChangeStartHandler();
         adapter.setStartListener((Function1)startHandler);
         ChangeEmailActivity.ChangeEmailRequestCallback.OnChangeSuccessHandler successHandler = new ChangeEmailActivity.ChangeEmailRequestCallback.OnChangeSuccessHandler();
         adapter.setSuccessListener((Function1)successHandler);
         ChangeEmailActivity.ChangeEmailRequestCallback.OnChangeErrorHandler errorHandler = new ChangeEmailActivity.ChangeEmailRequestCallback.OnChangeErrorHandler();
         adapter.setErrorListener((Function1)errorHandler);
      }

      final class OnChangeStartHandler extends Lambda implements Function1 {
         OnChangeStartHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object arg) {
            this.onStart((Disposable)arg);
            return Unit.INSTANCE;
         }

         /**
          * The disposable is ignored; the dialog stays up until the success or error handler
          * dismisses it.
          */
         public final void onStart(Disposable disposable) {
            UenBaseActivity.showLoadingDialog$default(ChangeEmailActivity.this, (String)null, 1, (Object)null);
         }
      }

      final class OnChangeSuccessHandler extends Lambda implements Function1 {
         OnChangeSuccessHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object arg) {
            this.onSuccess((CommonResponse)arg);
            return Unit.INSTANCE;
         }

         public final void onSuccess(CommonResponse<? extends Object> response) {
            // The dialog is dismissed first, so it does not outlive the activity that finish
            // closes below.
            ChangeEmailActivity.this.dismissLoadingDialog();
            Application application = ChangeEmailActivity.this.getApplication();
            // Uses the application context so the toast can still show after the activity
            // finishes.
            Toast toast = Toast.makeText(application, "邮箱修改成功", Toast.LENGTH_SHORT);
            toast.show();
            // The last two event arguments stay null. Subscribers to this
            // code are told to re-query personal information.
            EventBus.getDefault().post(new CommonEvent(EventCode.CODE_QUERY_PERSONAL_INFORMATION, null, null));
            // Finishing comes after the event is posted, so subscribers hear of the change before
            // this screen closes.
            ChangeEmailActivity.this.finish();
         }
      }

      final class OnChangeErrorHandler extends Lambda implements Function1 {
         OnChangeErrorHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object arg) {
            this.onError((ApiException)arg);
            return Unit.INSTANCE;
         }

         /**
          * Dismisses the dialog whether or not an exception is supplied; the toast needs a
          * non-null error and shows its toString text.
          */
         public final void onError(ApiException error) {
            ChangeEmailActivity.this.dismissLoadingDialog();
            if(error != null) {
               ChangeEmailActivity activity = ChangeEmailActivity.this;
               String message = error.toString();
               Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
               toast.show();
            }

         }
      }
   }
}
