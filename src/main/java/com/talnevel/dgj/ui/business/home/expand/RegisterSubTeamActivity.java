/*
 * Screen for registering a sub team. It collects a phone number, a verification code and, when the
 * register type is "01", a direct name. The get-code button checks the phone and the agreement
 * box, then asks the presenter to send a code; on success a 60-second timer shows the remaining
 * seconds and locks the button. Confirm validates the fields and asks the presenter to verify the
 * code. requestRegistration sends phone, type and name; success opens the rate screen with request
 * code 100, whose OK result closes this screen, and any other result resets the form. Views are
 * found through a per-id cache and the presenter is created lazily.
 */
package com.talnevel.dgj.ui.business.home.expand;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.request.GetOrCheckCodeRequest;
import com.talnevel.dgj.entity.request.RegisterSubTeamRequest;
import com.talnevel.dgj.entity.response.OpenOrgOrDirectlyResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.business.home.merchant.list.ModifyInstitutionRateActivity;
import com.talnevel.dgj.ui.webview.CommonWebActivity;
import com.talnevel.dgj.ui.webview.WebPage;
import com.talnevel.dgj.ui.webview.WebUrls;
import com.talnevel.dgj.util.ext.ActivityKt;
import com.talnevel.dgj.util.ext.ViewUtils;
import com.talnevel.utilslib.widget.formatEditText.FormatEditText;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class RegisterSubTeamActivity extends UenBaseActivity implements View.OnClickListener, RegisterSubTeamContract.SubTeamView {
   static final KProperty[] presenterProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RegisterSubTeamActivity.class), "presenter", "getPresenter()Lcom/talnevel/dgj/ui/business/home/expand/RegisterSubTeamContract$Presenter;"))};
   /**
    * Read from the "register_type" extra; stays null if there is no intent. "01" shows the
    * direct-name row and makes that field required; any other value, null included, skips both.
    */
   private String registerType;
   /**
    * phone, code and directName are written only by commit(). requestRegistration reads phone and
    * directName, so they are null until commit() has run at least once.
    */
   private String phone;
   private String code;
   private String directName;
   /**
    * Null until the first successful send. Each send replaces it, and it is cancelled on
    * registration success and in onDestroy.
    */
   private RegisterSubTeamActivity.SendCodeTimer sendCodeTimer;
   private final Lazy presenterLazy;
   /**
    * Map from view id to view, created on the first findViewCached call.
    */
   private HashMap viewCache;
   public static final RegisterSubTeamActivity.Companion Companion = new RegisterSubTeamActivity.Companion((DefaultConstructorMarker)null);


   @Override
   protected int getLayoutId() {
      return R.layout.home_activity_register_sub_team;
   }

   @Override
   public void readIntentExtras() {
      Intent intent = this.getIntent();
      if(intent != null) {
         this.registerType = intent.getStringExtra("register_type");
      }

   }

   @Override
   public void initViews() {
      // The title depends on registerType. The direct-name row is made visible only for "01"; for
      // other types its visibility is left as the layout defines it.
      TextView titleView = (TextView)this.findViewCached(R.id.tvCenter);
      Intrinsics.checkExpressionValueIsNotNull(titleView, "tvCenter");
      String title;
      if(Intrinsics.areEqual(this.registerType, "02")) {
         title = "";
      } else {
         title = "";
      }

      titleView.setText((CharSequence)title);
      // The "01" check here matches the one in commit(), so the extra name field is shown exactly
      // when it is validated.
      if(Intrinsics.areEqual(this.registerType, "01")) {
         RelativeLayout directNameLayout = (RelativeLayout)this.findViewCached(R.id.llDirectName);
         Intrinsics.checkExpressionValueIsNotNull(directNameLayout, "llDirectName");
         ViewUtils.show((View)directNameLayout);
      }

   }

   /**
    * All three clickable views share this activity as listener, and onClick tells them apart.
    */
   @Override
   public void initData() {
      ((Button)this.findViewCached(R.id.btnGetCode)).setOnClickListener((View.OnClickListener)((View.OnClickListener)this));
      ((TextView)this.findViewCached(R.id.tvProtocol)).setOnClickListener((View.OnClickListener)((View.OnClickListener)this));
      ((Button)this.findViewCached(R.id.btnConfirm)).setOnClickListener((View.OnClickListener)((View.OnClickListener)this));
   }

   @Override
   public void onClick(View v) {
      // Comparison is by identity against cached views; it works because findViewCached returns
      // the same instance that received the listener.
      if(Intrinsics.areEqual(v, (Button)this.findViewCached(R.id.btnGetCode))) {
         this.sendVerifyCode();
      } else if(Intrinsics.areEqual(v, (TextView)this.findViewCached(R.id.tvProtocol))) {
         // Opens the in-app web page for the registration agreement URL with its title bar shown.
         org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(this, CommonWebActivity.class, new Pair[]{TuplesKt.to("url", WebUrls.INSTANCE.getUrl(WebPage.REGISTRATION_AGREEMENT)), TuplesKt.to("show_title_bar", Boolean.valueOf(true))});
      } else if(Intrinsics.areEqual(v, (Button)this.findViewCached(R.id.btnConfirm))) {
         this.commit();
      }

   }

   /**
    * Trims the phone text and removes all inner spaces; for example "12 34 5" becomes "12345". An
    * empty result toasts and stops. Next the agreement box must be checked. Only then is a send
    * request with a null code passed to the presenter.
    */
   private final void sendVerifyCode() {
      FormatEditText phoneInput = (FormatEditText)this.findViewCached(R.id.etRegisterPhone);
      Intrinsics.checkExpressionValueIsNotNull(phoneInput, "etRegisterPhone");
      CharSequence text = phoneInput.getText();
      Intrinsics.checkExpressionValueIsNotNull(text, "text");
      // Spaces are stripped so spaced input is sent without them.
      String phoneNumber = StringsKt.replace(StringsKt.trim(text).toString(), " ", "", false);
      int empty;
      if(((CharSequence)phoneNumber).length() == 0) {
         empty = 1;
      } else {
         empty = 0;
      }

      if(empty != 0) {
         Toast toast = Toast.makeText(this, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7", Toast.LENGTH_SHORT);
         toast.show();
         Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
      } else {
         CheckBox protocolBox = (CheckBox)this.findViewCached(R.id.cbProtocol);
         Intrinsics.checkExpressionValueIsNotNull(protocolBox, "cbProtocol");
         if(!protocolBox.isChecked()) {
            Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
         } else {
            // The null second argument marks this as a request to send a code, not to check one.
            GetOrCheckCodeRequest request = new GetOrCheckCodeRequest(phoneNumber, (String)null);
            this.getPresenter().sendCode(request);
         }
      }

   }

   /**
    * All three inputs are read into fields before any check, so a failed validation still
    * overwrites the stored phone, code and name. Checks run in order: phone, then code, then the
    * name for type "01", then the agreement box. The first failure toasts and stops; if all pass,
    * the code is sent for verification.
    */
   private final void commit() {
      FormatEditText phoneInput = (FormatEditText)this.findViewCached(R.id.etRegisterPhone);
      Intrinsics.checkExpressionValueIsNotNull(phoneInput, "etRegisterPhone");
      CharSequence text = phoneInput.getText();
      Intrinsics.checkExpressionValueIsNotNull(text, "text");
      this.phone = StringsKt.replace(StringsKt.trim(text).toString(), " ", "", false);
      EditText codeInput = (EditText)this.findViewCached(R.id.etRegisterCode);
      Intrinsics.checkExpressionValueIsNotNull(codeInput, "etRegisterCode");
      text = codeInput.getText();
      Intrinsics.checkExpressionValueIsNotNull(text, "text");
      this.code = StringsKt.replace(StringsKt.trim(text).toString(), " ", "", false);
      EditText directNameInput = (EditText)this.findViewCached(R.id.etDirectName);
      Intrinsics.checkExpressionValueIsNotNull(directNameInput, "etDirectName");
      text = directNameInput.getText();
      Intrinsics.checkExpressionValueIsNotNull(text, "text");
      this.directName = StringsKt.replace(StringsKt.trim(text).toString(), " ", "", false);
      CharSequence value = (CharSequence)this.phone;
      int empty;
      // After replace the value cannot be null, so in practice only emptiness is tested.
      if(value == null || value.length() == 0) {
         empty = 1;
      } else {
         empty = 0;
      }

      if(empty != 0) {
         Toast toast = Toast.makeText(this, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7", Toast.LENGTH_SHORT);
         toast.show();
         Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
      } else {
         value = (CharSequence)this.code;
         empty = 0;
         if(value == null || value.length() == 0) {
            empty = 1;
         }

         if(empty != 0) {
            Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
         } else if(Intrinsics.areEqual(this.registerType, "01")) {
            value = (CharSequence)this.directName;
            int nameEmpty;
            if(value == null || value.length() == 0) {
               nameEmpty = 1;
            } else {
               nameEmpty = 0;
            }

            if(nameEmpty != 0) {
               Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
               toast.show();
               Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
               // Return here, because the agreement check and request below would otherwise still
               // run.
               return;
            }

            CheckBox protocolBox = (CheckBox)this.findViewCached(R.id.cbProtocol);
            Intrinsics.checkExpressionValueIsNotNull(protocolBox, "cbProtocol");
            if(!protocolBox.isChecked()) {
               Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
               toast.show();
               Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
               return;
            }

            GetOrCheckCodeRequest request = new GetOrCheckCodeRequest(this.phone, this.code);
            this.getPresenter().verifyCode(request);
         } else {
            CheckBox protocolBox = (CheckBox)this.findViewCached(R.id.cbProtocol);
            Intrinsics.checkExpressionValueIsNotNull(protocolBox, "cbProtocol");
            if(!protocolBox.isChecked()) {
               Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
               toast.show();
               Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
            } else {
               GetOrCheckCodeRequest request = new GetOrCheckCodeRequest(this.phone, this.code);
               this.getPresenter().verifyCode(request);
            }
         }
      }

   }

   /**
    * The countdown starts only after the server confirms the send, so a failed send leaves the
    * button usable.
    */
   @Override
   public void onCodeSent() {
      Toast toast = Toast.makeText(this, "\u9a8c\u8bc1\u7801\u53d1\u9001\u6210\u529f", Toast.LENGTH_SHORT);
      toast.show();
      Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
      this.startCountDown();
   }

   @Override
   public void requestRegistration() {
      RegisterSubTeamRequest request = new RegisterSubTeamRequest(this.phone, this.registerType, this.directName);
      this.getPresenter().registerSubTeam(request);
   }

   @Override
   public void onRegisterSuccess(OpenOrgOrDirectlyResponse response) {
      Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
      toast.show();
      Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
      RegisterSubTeamActivity.SendCodeTimer timer = this.sendCodeTimer;
      if(timer != null) {
         timer.cancel();
      }

      if(response != null) {
         String title;
         if(Intrinsics.areEqual(this.registerType, "02")) {
            title = "";
         } else {
            title = "";
         }

         org.jetbrains.anko.internals.AnkoInternals.internalStartActivityForResult(this, ModifyInstitutionRateActivity.class, 100, new Pair[]{TuplesKt.to("id", response.getOrgId()), TuplesKt.to("name", response.getOrgName())});
      }

   }

   @Override
   public void showLoading() {
      // Calls the loading-dialog helper with its first argument left at its default, as mask 1
      // selects.
      UenBaseActivity.showLoadingDialog$default(this, (String)null, 1, (Object)null);
   }

   @Override
   public void hideLoading() {
      this.dismissLoadingDialog();
   }

   @Override
   public void showToast(String msg) {
      if(msg != null) {
         Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
         toast.show();
         Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
      }

   }

   /**
    * Runs 60000 ms in total and ticks every 1000 ms. The activity is held weakly so a pending
    * timer does not keep a destroyed screen in memory.
    */
   private final void startCountDown() {
      this.sendCodeTimer = new RegisterSubTeamActivity.SendCodeTimer(new WeakReference<>((Activity)this), 60000L, 1000L);
      RegisterSubTeamActivity.SendCodeTimer timer = this.sendCodeTimer;
      if(timer != null) {
         timer.start();
      }

   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      RegisterSubTeamActivity.SendCodeTimer timer = this.sendCodeTimer;
      if(timer != null) {
         timer.cancel();
      }

   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if(requestCode == 100 && resultCode == -1) {
         this.finish();
      } else if(requestCode == 100) {
         EditText directNameInput = (EditText)this.findViewCached(R.id.etDirectName);
         Intrinsics.checkExpressionValueIsNotNull(directNameInput, "etDirectName");
         directNameInput.getText().clear();
         FormatEditText phoneInput = (FormatEditText)this.findViewCached(R.id.etRegisterPhone);
         Intrinsics.checkExpressionValueIsNotNull(phoneInput, "etRegisterPhone");
         phoneInput.getText().clear();
         EditText codeInput = (EditText)this.findViewCached(R.id.etRegisterCode);
         Intrinsics.checkExpressionValueIsNotNull(codeInput, "etRegisterCode");
         codeInput.getText().clear();
         ((EditText)this.findViewCached(R.id.etDirectName)).clearFocus();
         ((FormatEditText)this.findViewCached(R.id.etRegisterPhone)).clearFocus();
         ((EditText)this.findViewCached(R.id.etRegisterCode)).clearFocus();
         CheckBox protocolBox = (CheckBox)this.findViewCached(R.id.cbProtocol);
         Intrinsics.checkExpressionValueIsNotNull(protocolBox, "cbProtocol");
         protocolBox.setChecked(false);
         Button codeButton = (Button)this.findViewCached(R.id.btnGetCode);
         if(codeButton != null) {
            codeButton.setText((CharSequence)(""));
         }

         Button button = (Button)this.findViewCached(R.id.btnGetCode);
         if(button != null) {
            button.setTextColor(ActivityKt.getColor(this, R.color.colorAccent));
         }

         button = (Button)this.findViewCached(R.id.btnGetCode);
         if(button != null) {
            button.setClickable(true);
         }
      }

   }

   /**
    * The first call runs PresenterFactory; after that the same ExpandPresenter is returned.
    */
   private final RegisterSubTeamContract.SubTeamPresenter getPresenter() {
      Lazy lazy = this.presenterLazy;
      KProperty property = presenterProperties[0];
      return (RegisterSubTeamContract.SubTeamPresenter)lazy.getValue();
   }

   @Override
   public View findViewCached(int viewId) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(Integer.valueOf(viewId));
      if(view == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(Integer.valueOf(viewId), view);
      }

      return view;
   }

   /**
    * The factory only captures this activity; the presenter is built on first use, after
    * construction has finished.
    */
   public RegisterSubTeamActivity() {
      final class PresenterFactory extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            return this.createPresenter();
         }

         public final ExpandPresenter createPresenter() {
            return new ExpandPresenter((RegisterSubTeamContract.SubTeamView)RegisterSubTeamActivity.this, (UenBaseActivity)RegisterSubTeamActivity.this);
         }

         PresenterFactory() {
            super(0);
         }
      }

      this.presenterLazy = LazyKt.lazy((Function0) new PresenterFactory());
   }

   /**
    * Drives the get-code button during the countdown. Each callback fetches the activity from the
    * weak reference and the button by id, and does nothing if either is gone.
    */
   public static final class SendCodeTimer extends CountDownTimer {
      private final WeakReference<Activity> activityRef;

      @Override
      @SuppressLint("")
      public void onTick(long millisUntilFinished) {
         Activity activity = (Activity)this.activityRef.get();
         Button button;
         if(activity != null) {
            button = (Button)activity.findViewById(R.id.btnGetCode);
            if(button != null) {
               button.setText((CharSequence)(millisUntilFinished / (long)1000 + ""));
            }
         }

         activity = (Activity)this.activityRef.get();
         if(activity != null) {
            button = (Button)activity.findViewById(R.id.btnGetCode);
            if(button != null) {
               button.setTextColor(-3815989);
            }
         }

         activity = (Activity)this.activityRef.get();
         if(activity != null) {
            button = (Button)activity.findViewById(R.id.btnGetCode);
            if(button != null) {
               button.setClickable(false);
            }
         }

      }

      @Override
      public void onFinish() {
         Activity activity = (Activity)this.activityRef.get();
         Button button;
         if(activity != null) {
            button = (Button)activity.findViewById(R.id.btnGetCode);
            if(button != null) {
               button.setText((CharSequence)(""));
            }
         }

         activity = (Activity)this.activityRef.get();
         if(activity != null) {
            button = (Button)activity.findViewById(R.id.btnGetCode);
            if(button != null) {
               button.setTextColor(ContextCompat.getColor((Context)activity, R.color.colorAccent));
            }
         }

         activity = (Activity)this.activityRef.get();
         if(activity != null) {
            button = (Button)activity.findViewById(R.id.btnGetCode);
            if(button != null) {
               button.setClickable(true);
            }
         }

      }

      /**
       * The weak reference itself must not be null. The activity it points to may later be
       * cleared, and the callbacks handle that.
       */
      public SendCodeTimer(WeakReference<Activity> activity, long millisInFuture, long countDownInterval) {
         super(millisInFuture, countDownInterval);
         Intrinsics.checkParameterIsNotNull(activity, "activity");
         this.activityRef = activity;
      }
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
