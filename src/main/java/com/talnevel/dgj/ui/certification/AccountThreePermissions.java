/*
 * Guards two camera launches in step three, front and back. Both need the same camera permission
 * but use separate request codes, 1 and 2, so the result tells which camera to open. Each request
 * method opens its camera when the permission is already granted. Otherwise it shows a dialog
 * holding the matching PermissionRequest when a rationale is due, or asks the system with its own
 * code. onRequestPermissionsResult dispatches on that code and shows a toast on denial.
 */
package com.talnevel.dgj.ui.certification;

import kotlin.jvm.internal.Intrinsics;

import permissions.dispatcher.PermissionUtils;

import java.util.Arrays;

public final class AccountThreePermissions {

    private static final String[] permissions = new String[]{"android.permission.CAMERA"};
    private static final int requestCode = 1;
    /**
     * Holds the same permission as the first array; only the request code marks the back-camera
     * flow.
     */
    private static final String[] secondPermissions = new String[]{"android.permission.CAMERA"};
    private static final int secondRequestCode = 2;

    public static final String[] getPermissions() {
        return permissions;
    }

    public static final int getRequestCode() {
        return requestCode;
    }

    public static final String[] getSecondPermissions() {
        return secondPermissions;
    }

    public static final int getSecondRequestCode() {
        return secondRequestCode;
    }

    public static final void requestCamera(AccountAuthenticationThreeFragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "$receiver");

        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), (String[]) Arrays.copyOf(permissions, permissions.length))) {
            fragment.openFrontCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, (String[]) Arrays.copyOf(permissions, permissions.length))) {
            // ThreePermissionRequest re-issues the request with code 1, so a later grant opens the
            // front camera.
            fragment.showPermissionDialog(new ThreePermissionRequest(fragment));
        } else {
            // 请求申请权限
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    public static final void requestSecondCamera(AccountAuthenticationThreeFragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "$receiver");

        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), (String[]) Arrays.copyOf(secondPermissions, secondPermissions.length))) {
            fragment.openBackCamera();

        } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, (String[]) Arrays.copyOf(secondPermissions, secondPermissions.length))) {
            // ThreeSecondPermissionRequest uses code 2, which routes a later grant to the back
            // camera.
            fragment.showPermissionDialog(new ThreeSecondPermissionRequest(fragment));
        } else {
            fragment.requestPermissions(secondPermissions, secondRequestCode);
        }

    }

    public static final void onRequestPermissionsResult(AccountAuthenticationThreeFragment fragment, int requestCode, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(fragment, "$receiver");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");

        // The parameter shadows the field, so the field is qualified with the class name. A result
        // with any code other than 1 or 2 is ignored.
        if (requestCode == AccountThreePermissions.requestCode) {
            if (PermissionUtils.verifyPermissions((int[]) Arrays.copyOf(grantResults, grantResults.length))) {
                fragment.openFrontCamera();
            } else {
                fragment.showPermissionDeniedToast();
            }
        } else if (requestCode == AccountThreePermissions.secondRequestCode) {
            if (PermissionUtils.verifyPermissions((int[]) Arrays.copyOf(grantResults, grantResults.length))) {
                fragment.openBackCamera();
            } else {
                fragment.showPermissionDeniedToast();
            }
        }

    }
}
