/*
 * Puts the card camera behind the CAMERA permission. If the permission is held,
 * requestCameraPermission opens the camera at once. Otherwise it either shows a rationale dialog
 * that resumes through CameraPermissionRequest or asks the system directly. The system answer
 * comes back through onCameraPermissionResult, which opens the camera or reports the denial.
 */
package com.talnevel.dgj.ui.account.card;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

public final class CameraPermissionKt {

    /**
     * This code links the system's answer to this flow. CameraPermissionRequest reads it through
     * getCameraRequestCode.
     */
    private static final int cameraRequestCode = 0x04;

    private static final String[] cameraPermissions = {Manifest.permission.CAMERA};

    public static final String[] getCameraPermissions() {
        return cameraPermissions;
    }

    public static final int getCameraRequestCode() {
        return cameraRequestCode;
    }

    public static final void requestCameraPermission(AddBankCardActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, cameraPermissions)) {
            activity.openCardCamera();
        } else {
            //权限已经被拒绝过，需要提示用户给予权限
            if (PermissionUtils.shouldShowRequestPermissionRationale(activity, cameraPermissions)) {
                activity.showCameraPermissionDialog(new CameraPermissionRequest(activity));
            } else {
                ActivityCompat.requestPermissions(activity, cameraPermissions, cameraRequestCode);
            }
        }
    }

    public static final void onCameraPermissionResult(AddBankCardActivity activity, int requestCode, int[] grantResults) {
        // Results with any other request code are ignored, so other permission flows on the
        // activity are not affected.
        if (requestCode == cameraRequestCode) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.openCardCamera();
            } else {
                activity.onCameraPermissionDenied();
            }
        }
    }
}
