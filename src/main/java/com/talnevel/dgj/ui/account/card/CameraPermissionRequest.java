/*
 * Continues the camera permission request after the rationale dialog. The activity is held weakly,
 * so a pending dialog does not keep it alive. If the activity is already gone, proceed does
 * nothing.
 */
package com.talnevel.dgj.ui.account.card;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;

import java.lang.ref.WeakReference;

final class CameraPermissionRequest implements PermissionRequest {

    private final WeakReference<AddBankCardActivity> activityRef;

    public CameraPermissionRequest(AddBankCardActivity target) {
        activityRef = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
        AddBankCardActivity activity = activityRef.get();
        if (null != activity) {
            // Uses the same permission array and request code as the direct path, so the answer
            // reaches onCameraPermissionResult.
            ActivityCompat.requestPermissions(activity, CameraPermissionKt.getCameraPermissions(),
                    CameraPermissionKt.getCameraRequestCode());
        }
    }
}
