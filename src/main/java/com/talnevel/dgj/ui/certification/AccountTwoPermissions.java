/*
 * Checks the camera permission before step two opens its camera, using request code 3. If the
 * permission is granted, openCamera runs straight away. If a rationale is due, a dialog holding a
 * TwoPermissionRequest is shown. Otherwise the system prompt is shown, and its answer is handled
 * by onRequestPermissionsResult.
 */
package com.talnevel.dgj.ui.certification;

import kotlin.jvm.internal.Intrinsics;

import permissions.dispatcher.PermissionUtils;

import java.util.Arrays;

/**
 * 认证流程第二步的权限申请
 */

public final class AccountTwoPermissions {

    private static final String[] permissions = new String[]{"android.permission.CAMERA"};
    /**
     * Distinct from codes 0, 1 and 2, which steps four and three use.
     */
    private static final int requestCode = 3;

    public static final String[] getPermissions() {

        return permissions;
    }

    public static final int getRequestCode() {

        return requestCode;
    }

    // 如果权限申请结果为true, 打开相机, 否则请求申请权限, 关于申请权限的步骤如下
    public static final void requestCamera(AccountAuthenticationTwoFragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "$receiver");

        // Returns true if the permissions have already been granted.
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), (String[]) Arrays.copyOf(permissions, permissions.length))) {
            fragment.openCamera();
            // 判断之前是否拒绝了权限
            // Returns true if the Activity should show a UI explaining that
            // the permissions are needed.
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, (String[]) Arrays.copyOf(permissions, permissions.length))) {
            // Nothing is requested here. The request is sent only if the dialog calls proceed on
            // TwoPermissionRequest, which uses this class's array and code.
            fragment.showPermissionDialog(new TwoPermissionRequest(fragment));
            // 请求申请权限
        } else {
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    // 如果权限申请结果通过, 打开相机, 否则处理权限被拒绝
    public static final void onRequestPermissionsResult(AccountAuthenticationTwoFragment fragment, int requestCode, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(fragment, "$receiver");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");

        // Qualified because the parameter shadows the field. A result for any other code leaves
        // the fragment untouched.
        if (requestCode == AccountTwoPermissions.requestCode) {
            if (PermissionUtils.verifyPermissions((int[]) Arrays.copyOf(grantResults, grantResults.length))) {
                fragment.openCamera();
            } else {
                fragment.showPermissionDenied();
            }
        }
    }

}
