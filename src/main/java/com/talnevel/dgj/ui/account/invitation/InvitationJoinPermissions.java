/*
 * Routes InvitationJoinActivity's two storage-gated actions through runtime permission checks.
 * Each request method calls the action at once if the permission is already held. Otherwise it
 * lets the activity show a rationale holding a request object that resumes later, or asks the
 * system directly. handlePermissionResult must be fed the activity's permission results; it uses
 * the request code to tell which action to run or to show the denial toast. Both flows ask for the
 * same permission and differ only in request code and action.
 */
package com.talnevel.dgj.ui.account.invitation;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import java.util.Arrays;

import permissions.dispatcher.PermissionUtils;

public final class InvitationJoinPermissions {
   private static final int storageRationaleRequestCode;
   private static final int storageRequestCode;
   private static final String[] storagePermissions;
   private static final String[] storageRationalePermissions;

   static {
      // The two codes must stay distinct: handlePermissionResult uses them alone to choose between
      // generateShareImage (code 8) and saveImageToAlbum (code 9).
      storageRequestCode = 8;
      storageRationaleRequestCode = 9;
      storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
      storageRationalePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
   }

   /**
    * Returns the shared array itself, the same one the request methods pass to the system.
    */
   public static final String[] getStoragePermissions() {
      return storagePermissions;
   }

   public static final int getStorageRationaleRequestCode() {
      return storageRationaleRequestCode;
   }

   public static final String[] getStorageRationalePermissions() {
      return storageRationalePermissions;
   }

   public static final int getStorageRequestCode() {
      return storageRequestCode;
   }

   /**
    * Any request code other than the two above is ignored, so unrelated permission results pass
    * through with no effect.
    */
   public static final void handlePermissionResult(InvitationJoinActivity target, int requestCode, int[] grantResults) {
      if(requestCode == storageRequestCode) {
         // verifyPermissions checks the copied results; for example, a single granted entry runs
         // generateShareImage, and a denied entry shows the denial toast instead.
         if(PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
            target.generateShareImage();
         } else {
            target.showPermissionDeniedToast();
         }
      } else if(requestCode == storageRationaleRequestCode) {
         if(PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
            target.saveImageToAlbum();
         } else {
            target.showPermissionDeniedToast();
         }
      }

   }

   /**
    * Entry point for the share-image action; the permission check decides whether to generate the
    * image now or defer it until the user responds.
    */
   public static final void requestStoragePermission(InvitationJoinActivity target) {
      String[] permissions = storagePermissions;
      if(PermissionUtils.hasSelfPermissions((Context)target, Arrays.copyOf(permissions, permissions.length))) {
         target.generateShareImage();
      } else {
         Activity activity = (Activity)target;
         permissions = storagePermissions;
         // When a rationale is due, the activity shows it and keeps the request object; the system
         // dialog appears only if that object's proceed is called.
         if(PermissionUtils.shouldShowRequestPermissionRationale(activity, Arrays.copyOf(permissions, permissions.length))) {
            InvitationJoinPermissionRequest request = new InvitationJoinPermissionRequest(target);
            target.showStorageRationale((permissions.dispatcher.PermissionRequest)request);
         } else {
            // The result comes back through handlePermissionResult under storageRequestCode.
            ActivityCompat.requestPermissions(activity, storagePermissions, storageRequestCode);
         }
      }

   }

   /**
    * Same flow as requestStoragePermission, but for saving the image to the album, with the second
    * request code and the Alt request object.
    */
   public static final void requestStorageRationalePermission(InvitationJoinActivity target) {
      String[] permissions = storageRationalePermissions;
      if(PermissionUtils.hasSelfPermissions((Context)target, Arrays.copyOf(permissions, permissions.length))) {
         target.saveImageToAlbum();
      } else {
         Activity activity = (Activity)target;
         permissions = storageRationalePermissions;
         if(PermissionUtils.shouldShowRequestPermissionRationale(activity, Arrays.copyOf(permissions, permissions.length))) {
            InvitationJoinPermissionRequestAlt request = new InvitationJoinPermissionRequestAlt(target);
            target.showStorageRationale((permissions.dispatcher.PermissionRequest)request);
         } else {
            ActivityCompat.requestPermissions(activity, storageRationalePermissions, storageRationaleRequestCode);
         }
      }

   }
}
