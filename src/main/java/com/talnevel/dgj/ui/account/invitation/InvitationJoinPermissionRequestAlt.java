/*
 * Continues the rationale-flow storage request for InvitationJoinActivity after its rationale has
 * been shown. Calling proceed asks for the rationale permission set under the second request code,
 * and handlePermissionResult routes that code to saveImageToAlbum.
 */
package com.talnevel.dgj.ui.account.invitation;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

final class InvitationJoinPermissionRequestAlt implements permissions.dispatcher.PermissionRequest {
   /**
    * The activity is held weakly, so if it has been garbage collected, proceed silently skips the
    * request.
    */
   private final WeakReference<InvitationJoinActivity> targetRef;

   public InvitationJoinPermissionRequestAlt(InvitationJoinActivity target) {
      this.targetRef = new WeakReference(target);
   }

   @Override
   public void proceed() {
      InvitationJoinActivity target = (InvitationJoinActivity)this.targetRef.get();
      if(target != null) {
         Activity activity = (Activity)target;
         ActivityCompat.requestPermissions(activity, InvitationJoinPermissions.getStorageRationalePermissions(), InvitationJoinPermissions.getStorageRationaleRequestCode());
      }

   }
}
