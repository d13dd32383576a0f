/*
 * Continues the storage permission request for InvitationJoinActivity after its rationale has been
 * shown. When proceed is called, it asks the system for the storage permissions under the request
 * code that handlePermissionResult maps to generateShareImage.
 */
package com.talnevel.dgj.ui.account.invitation;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

final class InvitationJoinPermissionRequest implements permissions.dispatcher.PermissionRequest {
   /**
    * The weak reference keeps a pending request from holding the activity in memory; if the
    * activity has been collected, proceed does nothing.
    */
   private final WeakReference<InvitationJoinActivity> targetRef;

   public InvitationJoinPermissionRequest(InvitationJoinActivity target) {
      this.targetRef = new WeakReference(target);
   }

   @Override
   public void proceed() {
      InvitationJoinActivity target = (InvitationJoinActivity)this.targetRef.get();
      if(target != null) {
         Activity activity = (Activity)target;
         ActivityCompat.requestPermissions(activity, InvitationJoinPermissions.getStoragePermissions(), InvitationJoinPermissions.getStorageRequestCode());
      }

   }
}
