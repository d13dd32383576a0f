/*
 * Carries a pending camera permission request from the rationale dialog: when proceed is called,
 * it asks the system for the camera permission with the shared request code. The activity is held
 * only weakly, so if it has been collected, proceed does nothing.
 */
package com.talnevel.dgj.ui.business.user.wallet.deposit_manger.addCard;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import kotlin.jvm.internal.Intrinsics;

import permissions.dispatcher.PermissionRequest;

import java.lang.ref.WeakReference;

final class CameraPermissionCallback implements PermissionRequest {
  private final WeakReference<AddDepositBankCardActivity> activityRef;

  public CameraPermissionCallback(AddDepositBankCardActivity target) {
    Intrinsics.checkParameterIsNotNull(target, "target");

    this.activityRef = new WeakReference<>(target);
  }

  @Override
  public void proceed() {
    AddDepositBankCardActivity activity = (AddDepositBankCardActivity) this.activityRef.get();
    if (activity != null) {
      ActivityCompat.requestPermissions((Activity) activity, CameraPermissionKt.getCameraPermissions(), CameraPermissionKt.getCameraRequestCode());
    }
  }
}
