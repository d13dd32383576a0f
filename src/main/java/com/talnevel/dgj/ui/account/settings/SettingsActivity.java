/*
 * Runs the account settings screen: the gesture-lock switches, links to password and privacy
 * pages, logout, and a hidden developer/production device toggle. The field gesturePwdEnabled
 * mirrors the stored "gesture configured" flag and gates the second switch; it changes only in
 * initViews, onActivityResult and resetGestureState. Turning the lock switch on launches pattern
 * setup for result with request code 0, and onActivityResult commits or rolls back the switches
 * depending on the outcome. Tapping the version label five times within one second opens a
 * selector that stores the device mode and reports it to the crash-reporting library. Every view
 * lookup goes through findViewCached, which memoizes findViewById per id.
 */
package com.talnevel.dgj.ui.account.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.internals.AnkoInternals;

import com.tencent.bugly.crashreport.CrashReport;
import com.talnevel.dgj.App;
import com.talnevel.dgj.R;
import com.talnevel.dgj.constant.CacheConfig;
import com.talnevel.dgj.constant.UserSession;
import com.talnevel.dgj.ui.account.login.LoginActivity;
import com.talnevel.dgj.ui.account.password.ModifyLoginPasswordActivity;
import com.talnevel.dgj.ui.account.password.SetGesturesPwdActivity;
import com.talnevel.dgj.ui.account.password.VerifyGesturesPwdActivity;
import com.talnevel.dgj.ui.account.password.WithdrawalPwdActivity;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.webview.CommonWebActivity;
import com.talnevel.dgj.ui.webview.WebUrls;
import com.talnevel.dgj.ui.webview.WebPage;
import com.talnevel.dgj.util.PhoneStorage;
import com.talnevel.dgj.util.common.CacheManager;
import com.talnevel.dgj.util.ext.ViewUtils;
import com.talnevel.dgj.widget.IosSwitchView;

import java.util.HashMap;
import java.util.List;

public final class SettingsActivity extends UenBaseActivity implements View.OnClickListener {
   /**
    * True only once a pattern has been set up, so the show-pattern switch ignores changes until
    * then.
    */
   private boolean gesturePwdEnabled;
   /**
    * Five taps, set in the constructor, which also sizes clickTimestamps from this value.
    */
   private final int clickThreshold;
   /**
    * Window in milliseconds within which all clickThreshold taps must fall.
    */
   private final int clickIntervalMs;
   /**
    * Sliding window of the most recent version-label tap times from SystemClock.uptimeMillis,
    * oldest first; it starts as all zeros.
    */
   private long[] clickTimestamps;
   /**
    * Created on first use by findViewCached and maps view id to view.
    */
   private HashMap viewCache;
   public static final SettingsActivity.Companion Companion = new SettingsActivity.Companion((DefaultConstructorMarker)null);

   @Override
   public void initViews() {
      // The lock is on once a pattern is drawn and stored; the track switch follows its own flag.
      Context context = this.getApplicationContext();
      // The switches and the modify entry below all derive from this one stored flag, so the
      // screen opens consistent with what was saved.
      this.gesturePwdEnabled = PhoneStorage.isGestureConfigured(context);
      ((IosSwitchView)this.findViewCached(R.id.gesturePwd)).setOpened(this.gesturePwdEnabled);
      ((IosSwitchView)this.findViewCached(R.id.showGesturePwd)).setOpened(this.gesturePwdEnabled && PhoneStorage.isGestureEnabled(context));
      TextView modifyGestureView = (TextView)this.findViewCached(R.id.tvModifyGesturePwd);
      // The modify-pattern entry is shown only when a pattern exists to modify.
      if(this.gesturePwdEnabled) {
         ViewUtils.show((View)modifyGestureView);
      } else {
         ViewUtils.hide((View)modifyGestureView);
      }
   }

   @Override
   @SuppressLint({""})
   public void readIntentExtras() {
      TextView centerView = (TextView)this.findViewCached(R.id.tvCenter);
      String empty = "";
      centerView.setText((CharSequence)empty);
      // The version label shows text built from the session's client version; a null version
      // becomes the text "null".
      TextView versionView = (TextView)this.findViewCached(R.id.tvVersion);
      StringBuilder builder = (new StringBuilder()).append(empty);
      UserSession session = UserSession.INSTANCE;
      String clientVersion = session.getClientVersion();
      String versionText = builder.append(clientVersion).toString();
      versionView.setText((CharSequence)versionText);
   }

   @Override
   protected int getLayoutId() {
      return R.layout.account_activity_settings;
   }

   @Override
   public void initData() {
      View.OnClickListener listener = (View.OnClickListener)this;
      ((TextView)this.findViewCached(R.id.tvModifyGesturePwd)).setOnClickListener(listener);
      ((TextView)this.findViewCached(R.id.tvModifyLoginPwd)).setOnClickListener(listener);
      ((Button)this.findViewCached(R.id.btnExitLogin)).setOnClickListener(listener);
      ((TextView)this.findViewCached(R.id.tvVersion)).setOnClickListener(listener);
      // Null-checked because findViewById returns null when the layout lacks this view, and
      // calling the setter on null would throw.
      TextView optionalView = (TextView)this.findViewCached(R.id.tvWithdrawalPwd);
      if(optionalView != null) {
         optionalView.setOnClickListener(listener);
      }

      optionalView = (TextView)this.findViewCached(R.id.tvPrivacyPolicy);
      if(optionalView != null) {
         optionalView.setOnClickListener(listener);
      }

      ((IosSwitchView)this.findViewCached(R.id.gesturePwd)).setOnStateChangedListener((IosSwitchView.OnStateChangedListener)(new IosSwitchView.OnStateChangedListener() {
         @Override
         public void onOpened(IosSwitchView view) {
            // Storage and both switches are turned on before the result arrives, and
            // onActivityResult turns them back off if setup is cancelled.
            PhoneStorage.setGestureEnabled(SettingsActivity.this.getApplicationContext(), true);
            IosSwitchView switchView = (IosSwitchView)SettingsActivity.this.findViewCached(R.id.showGesturePwd);
            switchView.setOpened(true);
            switchView = (IosSwitchView)SettingsActivity.this.findViewCached(R.id.gesturePwd);
            switchView.setOpened(true);
            // Request code 0 is the value onActivityResult tests for.
            AnkoInternals.internalStartActivityForResult(SettingsActivity.this, SetGesturesPwdActivity.class, 0, new Pair[0]);
         }

         @Override
         public void onClosed(IosSwitchView view) {
            // Turning the lock off clears both stored flags and both switches at once.
            SettingsActivity.this.resetGestureState();
         }
      }));
      ((IosSwitchView)this.findViewCached(R.id.showGesturePwd)).setOnStateChangedListener((IosSwitchView.OnStateChangedListener)(new IosSwitchView.OnStateChangedListener() {
         @Override
         public void onOpened(IosSwitchView view) {
            // Before a pattern is configured, opening this switch writes nothing to storage.
            if(SettingsActivity.this.gesturePwdEnabled) {
               PhoneStorage.setGestureEnabled(SettingsActivity.this.getApplicationContext(), true);
               ((IosSwitchView)SettingsActivity.this.findViewCached(R.id.showGesturePwd)).toggleSwitch(true);
            }

         }

         @Override
         public void onClosed(IosSwitchView view) {
            // Same guard as onOpened, so without a configured pattern the stored flag stays false.
            if(SettingsActivity.this.gesturePwdEnabled) {
               PhoneStorage.setGestureEnabled(SettingsActivity.this.getApplicationContext(), false);
               ((IosSwitchView)SettingsActivity.this.findViewCached(R.id.showGesturePwd)).toggleSwitch(false);
            }

         }
      }));
   }

   @Override
   public void onClick(View view) {
      if(Intrinsics.areEqual(view, (TextView)this.findViewCached(R.id.tvModifyGesturePwd))) {
         AnkoInternals.internalStartActivity(this, VerifyGesturesPwdActivity.class, new Pair[]{TuplesKt.to("from", "changeGesture")});
      } else if(Intrinsics.areEqual(view, (TextView)this.findViewCached(R.id.tvModifyLoginPwd))) {
         AnkoInternals.internalStartActivity(this, ModifyLoginPasswordActivity.class, new Pair[0]);
      } else if(Intrinsics.areEqual(view, (Button)this.findViewCached(R.id.btnExitLogin))) {
         // The App companion's cleanup calls run before the login screen is started.
         App.Companion.clearLoginState();
         App.Companion.clearAccountData();
         App.Companion.removeAll();
         AnkoInternals.internalStartActivity(this, LoginActivity.class, new Pair[0]);
      } else if(Intrinsics.areEqual(view, (TextView)this.findViewCached(R.id.tvVersion))) {
         // 短时间内连续点击版本号，弹出开发设备切换
         System.arraycopy(this.clickTimestamps, 1, this.clickTimestamps, 0, this.clickTimestamps.length - 1);
         // The newest tap goes in the last slot after the others have shifted one slot toward the
         // front, dropping the oldest.
         this.clickTimestamps[this.clickTimestamps.length - 1] = SystemClock.uptimeMillis();
         // Fires when the oldest of the last five taps is within 1000 ms of now; taps at 0, 200,
         // 400, 600 and 800 give 0 >= 800 - 1000, which is true. The window is not cleared
         // afterwards, so a sixth tap at 1000 also matches, since 200 >= 0.
         if(this.clickTimestamps[0] >= SystemClock.uptimeMillis() - (long)this.clickIntervalMs) {
            // The device counts as a developer device only when the cached device value is exactly
            // "1"; a missing value counts as production.
            boolean devDevice = false | Intrinsics.areEqual(CacheManager.getCache((Context)this).getAsString(CacheConfig.INSTANCE.getDeviceKey()), "1");
            Toast toast;
            if(devDevice) {
               toast = Toast.makeText(this, "当前为开发设备", Toast.LENGTH_SHORT);
               toast.show();
            } else {
               toast = Toast.makeText(this, "当前为正式设备", Toast.LENGTH_SHORT);
               toast.show();
            }

            // The toast shows the current mode, and the selector then lets the user change it.
            this.showDevModeDialog();
         }
      } else if(Intrinsics.areEqual(view, (TextView)this.findViewCached(R.id.tvWithdrawalPwd))) {
         AnkoInternals.internalStartActivity(this, WithdrawalPwdActivity.class, new Pair[0]);
      } else if(Intrinsics.areEqual(view, (TextView)this.findViewCached(R.id.tvPrivacyPolicy))) {
         // The privacy page opens in the shared web activity with its title bar shown.
         AnkoInternals.internalStartActivity(this, CommonWebActivity.class, new Pair[]{TuplesKt.to("url", WebUrls.INSTANCE.getUrl(WebPage.PRIVACY_POLICY)), TuplesKt.to("show_title_bar", Boolean.valueOf(true))});
      }

   }

   private final void showDevModeDialog() {
      // The selector offers two choices, and the callback receives the chosen index.
      org.jetbrains.anko.AndroidSelectorsKt.selector((Context)this, (CharSequence)"", (List)CollectionsKt.listOf(new String[]{"", ""}), (Function2)(new Function2() {
         public Object invoke(Object dialog, Object which) {
            this.handleSelection((DialogInterface)dialog, ((Number)which).intValue());
            return Unit.INSTANCE;
         }

         public final void handleSelection(DialogInterface dialog, int which) {
            // Index 0 stores "1" (developer device); any other index stores "0", matching the "1"
            // test in onClick.
            CacheManager.getCache((Context)SettingsActivity.this).put(CacheConfig.INSTANCE.getDeviceKey(), which == 0?"1":"0");
            Toast toast;
            if(which == 0) {
               toast = Toast.makeText(SettingsActivity.this, "已切换至开发设备", Toast.LENGTH_SHORT);
               toast.show();
            } else {
               toast = Toast.makeText(SettingsActivity.this, "已切换至正式设备", Toast.LENGTH_SHORT);
               toast.show();
            }

            // The crash-reporting flag follows the same index, so it agrees with the cached value.
            CrashReport.setIsDevelopmentDevice(App.Companion.getAppContext(), which == 0);
         }
      }));
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Request code 0 is the pattern setup started from the lock switch; -1 is
      // Activity.RESULT_OK, so the pattern is stored as configured and the modify entry appears.
      if(requestCode == 0 && resultCode == -1) {
         PhoneStorage.setGestureConfigured(this.getApplicationContext(), true);
         this.gesturePwdEnabled = true;
         TextView modifyGestureView = (TextView)this.findViewCached(R.id.tvModifyGesturePwd);
         ViewUtils.show((View)modifyGestureView);
      } else if(requestCode == 0 && resultCode == 0) {
         // Result code 0 (RESULT_CANCELED) undoes what the switch's onOpened did; any other result
         // code leaves the state unchanged.
         PhoneStorage.setGestureEnabled(this.getApplicationContext(), false);
         IosSwitchView switchView = (IosSwitchView)this.findViewCached(R.id.gesturePwd);
         switchView.setOpened(false);
         switchView = (IosSwitchView)this.findViewCached(R.id.showGesturePwd);
         switchView.setOpened(false);
         this.gesturePwdEnabled = false;
         TextView modifyGestureView = (TextView)this.findViewCached(R.id.tvModifyGesturePwd);
         ViewUtils.hide((View)modifyGestureView);
      }

   }

   private final void resetGestureState() {
      // Both stored flags are cleared here, whereas cancelling setup clears only the enabled flag,
      // since configured was never set.
      PhoneStorage.setGestureConfigured(this.getApplicationContext(), false);
      PhoneStorage.setGestureEnabled(this.getApplicationContext(), false);
      TextView modifyGestureView = (TextView)this.findViewCached(R.id.tvModifyGesturePwd);
      ViewUtils.hide((View)modifyGestureView);
      IosSwitchView switchView = (IosSwitchView)this.findViewCached(R.id.gesturePwd);
      switchView.setOpened(false);
      switchView = (IosSwitchView)this.findViewCached(R.id.showGesturePwd);
      switchView.setOpened(false);
      this.gesturePwdEnabled = false;
   }

   @Override
   public View findViewCached(int viewId) {
      // The map is created lazily, so a lookup before the first call still works.
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(Integer.valueOf(viewId));
      // A null result is stored as well, but get returns null for it, so a missing id is searched
      // again on every call.
      if(view == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(Integer.valueOf(viewId), view);
      }

      return view;
   }

   public SettingsActivity() {
      // Five taps within 1000 ms open the device-mode selector.
      this.clickThreshold = 5;
      this.clickIntervalMs = 1000;
      this.clickTimestamps = new long[this.clickThreshold];
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
