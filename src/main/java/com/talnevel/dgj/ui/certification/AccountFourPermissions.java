/*
 * Guards the step-four license camera with the camera permission. If the permission is already
 * granted, requestCamera opens the camera at once. Otherwise it either hands the fragment a
 * FourPermissionRequest to show a rationale, or asks the system directly with request code 0.
 * onRequestPermissionsResult then turns the answer for that code into opening the camera or
 * calling the denial handler.
 */
package com.talnevel.dgj.ui.certification;

import kotlin.jvm.internal.Intrinsics;

import permissions.dispatcher.PermissionUtils;

import java.util.Arrays;

/**
 * 认证流程第四步的权限申请
 */

public final class AccountFourPermissions {

    private static final String[] cameraPermissions = new String[]{"android.permission.CAMERA"};
    /**
     * Distinct from codes 1, 2 and 3, which the other steps use. onRequestPermissionsResult
     * ignores any result whose code is not 0.
     */
    private static final int cameraRequestCode = 0;


    public static final String[] getCameraPermissions() {

        return cameraPermissions;
    }

    public static final int getCameraRequestCode() {

        return cameraRequestCode;
    }

    public static final void requestCamera(AccountAuthenticationFourFragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "$receiver");

        // Returns true if the permissions have already been granted.
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), (String[]) Arrays.copyOf(cameraPermissions, cameraPermissions.length))) {
            fragment.launchLicenseCamera();
        } else {

            // 判断之前是否拒绝了权限
            // Returns true if the Activity should show a UI explaining that
            // the permissions are needed.
            if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, (String[]) Arrays.copyOf(cameraPermissions, cameraPermissions.length))) {
                // Nothing is requested here. The system request goes out only if the rationale UI
                // calls proceed, which sends the same array and code as the branch below.
                fragment.showPermissionRationale(new FourPermissionRequest(fragment));
            } else {
                fragment.requestPermissions(cameraPermissions, cameraRequestCode);
            }
        }
    }

    public static final void onRequestPermissionsResult(AccountAuthenticationFourFragment fragment, int requestCode, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(fragment, "$receiver");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");

        if (requestCode == cameraRequestCode) {
            // The camera opens only when verifyPermissions accepts the grant results. Any other
            // outcome goes to onCameraPermissionDenied.
            if (PermissionUtils.verifyPermissions((int[]) Arrays.copyOf(grantResults, grantResults.length))) {
                fragment.launchLicenseCamera();
            } else {
                fragment.onCameraPermissionDenied();
            }
        }
    }
}
