/*
 * Guards image sharing from PowerAttorneyActivity with the storage write permission.
 * requestStoragePermission calls shareImage at once when the permission is held. Otherwise it
 * shows the rationale dialog with a pending request when the platform advises explaining, or asks
 * the system directly under REQUEST_CODE. onPermissionResult is fed from the activity's
 * onRequestPermissionsResult and then either shares or shows the denied toast.
 */
package com.talnevel.dgj.ui.business.user;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import kotlin.jvm.internal.Intrinsics;

import permissions.dispatcher.PermissionUtils;

import java.util.Arrays;

public final class PowerAttorneyPermissionKt {
    /**
     * Holds only WRITE_EXTERNAL_STORAGE, assigned in the static block below.
     */
    private static final String[] PERMISSIONS;
    private static final int REQUEST_CODE = 12;

    public static final int getRequestCode() {
        return REQUEST_CODE;
    }

    public static final String[] getPermissions() {
        return PERMISSIONS;
    }

    public static final void requestStoragePermission(PowerAttorneyActivity receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Context context = receiver;
        // Arrays.copyOf passes a fresh copy as the varargs argument, so the PERMISSIONS array
        // itself is not handed to the check.
        if (PermissionUtils.hasSelfPermissions(context, Arrays.copyOf(PERMISSIONS, PERMISSIONS.length))) {
            receiver.shareImage();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale((Activity) receiver, Arrays.copyOf(PERMISSIONS, PERMISSIONS.length))) {
            receiver.showPermissionRationale(new PowerAttorneyPermissionRequest(receiver));
        } else {
            ActivityCompat.requestPermissions((Activity) receiver, PERMISSIONS, REQUEST_CODE);
        }
    }

    public static final void onPermissionResult(PowerAttorneyActivity receiver, int requestCode, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        // Results for any other request code are ignored; for example, a result with code 7 does
        // nothing.
        if (requestCode == REQUEST_CODE) {
            // The check covers every entry of grantResults. On success the share goes ahead;
            // otherwise the denied toast is shown.
            if (PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
                receiver.shareImage();
            } else {
                receiver.showPermissionDeniedToast();
            }
        }
    }

    static {
        String[] strArr = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        PERMISSIONS = strArr;
    }
}
