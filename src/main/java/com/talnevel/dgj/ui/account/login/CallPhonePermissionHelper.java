/*
 * Runs the CALL_PHONE runtime permission flow for LoginActivity under request code 10. requestCall
 * places the call at once when the permission is held; otherwise it parks a pending request in
 * static state and either asks the activity to show a rationale dialog or asks the system
 * directly. The activity must forward onRequestPermissionsResult here: a grant runs the pending
 * call, a denial notifies the activity, and both clear the pending request.
 */
package com.talnevel.dgj.ui.account.login;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import java.util.Arrays;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

public final class CallPhonePermissionHelper {
   private static final int requestCode = 10;
   /**
    * Shared by all callers; a second requestCall before the result arrives replaces the first
    * pending call.
    */
   private static GrantableRequest pendingRequest;
   private static final String[] permissions = new String[]{"android.permission.CALL_PHONE"};

   public static final String[] getPermissions() {
      return permissions;
   }

   public static final int getRequestCode() {
      return requestCode;
   }

   public static final void onRequestPermissionsResult(LoginActivity target, int code, int[] grantResults) {
      if(code == requestCode) {
         if(PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
            GrantableRequest request = pendingRequest;
            if(request != null) {
               request.grant();
            }
         } else {
            target.onCallPermissionDenied();
         }

         // Cleared for any result carrying this code, so a later result cannot replay the call.
         pendingRequest = null;
      }

   }

   public static final void requestCall(LoginActivity target, String phone) {
      Context context = target;
      String[] requested = permissions;
      if(PermissionUtils.hasSelfPermissions(context, Arrays.copyOf(requested, requested.length))) {
         target.call(phone);
      } else {
         pendingRequest = new CallPhonePermissionRequest(target, phone);
         Activity activity = target;
         requested = permissions;
         if(PermissionUtils.shouldShowRequestPermissionRationale(activity, Arrays.copyOf(requested, requested.length))) {
            GrantableRequest request = pendingRequest;
            if(request != null) {
               // The rationale dialog gets the pending request so the user's choice can be acted
               // on through it.
               target.showCallPermissionDialog(request);
            }
         } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
         }
      }

   }
}
