/*
 * Gates the card scan behind the camera permission. withCameraPermissionCheck starts the scan at
 * once when the permission is held. Otherwise it shows a rationale dialog whose callback requests
 * the permission, or requests it directly. The system's answer must then be routed to
 * onCameraPermissionResult, which starts the scan or reports the denial. Both paths share one
 * permission array and request code 5.
 */
package com.talnevel.dgj.ui.business.user.wallet.deposit_manger.addCard;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import kotlin.jvm.internal.Intrinsics;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.util.Arrays;

public final class CameraPermissionKt {

  // Request code for camera
  private static final int CAMERA_REQUEST_CODE = 5;

  // Permission for camera
  private static final String[] CAMERA_PERMISSIONS = new String[]{ "android.permission.CAMERA" };

  /**
   * Returns the shared array itself, so changing its contents changes every later check and
   * request.
   */
  public static final String[] getCameraPermissions() {
    return CAMERA_PERMISSIONS;
  }

  public static final int getCameraRequestCode() {
    return CAMERA_REQUEST_CODE;
  }

  public static final void withCameraPermissionCheck(AddDepositBankCardActivity $receiver) {
    Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
    Context $receiver$iv = $receiver;

    String[] tmpArray$iv = CAMERA_PERMISSIONS;
    if (PermissionUtils.hasSelfPermissions($receiver$iv, Arrays.copyOf(tmpArray$iv, tmpArray$iv.length))) {
      $receiver.startCardScan();
      return;
    }
    else {
      Activity $receiver$iv$iv = (Activity) $receiver;

      String[] tmpArray$iv$iv = CAMERA_PERMISSIONS;
      if (PermissionUtils.shouldShowRequestPermissionRationale($receiver$iv$iv, Arrays.copyOf(tmpArray$iv$iv, tmpArray$iv$iv.length))) {
        $receiver.showRationaleDialog((PermissionRequest) (new CameraPermissionCallback($receiver)));
      }
      else {
        ActivityCompat.requestPermissions((Activity) $receiver, CAMERA_PERMISSIONS, CAMERA_REQUEST_CODE);
      }
    }
  }

  public static final void onCameraPermissionResult(AddDepositBankCardActivity $receiver, int requestCode, int[] grantResults) {
    Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
    Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
    // Any other request code is ignored here; for example, a result with code 6 starts nothing and
    // shows nothing.
    if (requestCode == CAMERA_REQUEST_CODE) {
      if (PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
        $receiver.startCardScan();
      } else {
       $receiver.showCameraPermissionDenied();
      }
    }
  }
}
