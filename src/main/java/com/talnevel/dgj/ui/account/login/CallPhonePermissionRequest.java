/*
 * Pending CALL_PHONE request that keeps the phone number and holds the LoginActivity only weakly,
 * so a parked request does not keep a finished activity alive. grant places the call, proceed asks
 * the system for the permission using the helper's array and request code, and cancel does
 * nothing; grant and proceed are dropped if the activity has been collected.
 */
package com.talnevel.dgj.ui.account.login;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;

final class CallPhonePermissionRequest implements GrantableRequest {
   private final String phone;
   private final WeakReference<LoginActivity> targetRef;

   public CallPhonePermissionRequest(LoginActivity target, String phone) {
      this.phone = phone;
      this.targetRef = new WeakReference<>(target);
   }

   @Override
   public void grant() {
      LoginActivity activity = this.targetRef.get();
      if(activity != null) {
         activity.call(this.phone);
      }

   }

   @Override
   public void proceed() {
      LoginActivity activity = this.targetRef.get();
      if(activity != null) {
         ActivityCompat.requestPermissions(activity, CallPhonePermissionHelper.getPermissions(), CallPhonePermissionHelper.getRequestCode());
      }

   }

   @Override
   public void cancel() {
   }
}
