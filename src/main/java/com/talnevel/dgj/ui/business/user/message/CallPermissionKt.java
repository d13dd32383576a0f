/*
 * Gates phone calls on the CALL_PHONE runtime permission. callPhoneWithPermission dials at once
 * when the permission is held. Otherwise it saves a CallPhonePermissionRequest in the static
 * pendingRequest and either shows the activity's rationale dialog or asks the system directly. The
 * activity must forward its onRequestPermissionsResult to onCallPhonePermissionResult. That method
 * dials through the saved request on success or shows the denial toast, then clears the request.
 */
package com.talnevel.dgj.ui.business.user.message;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.util.Arrays;

public final class CallPermissionKt {
    /**
     * Matched in onCallPhonePermissionResult so that results of other permission requests are
     * ignored.
     */
    private static final int CALL_PHONE_REQUEST_CODE = 11;
    /**
     * One slot shared by all callers: a second call made before the result arrives replaces the
     * first number.
     */
    private static permissions.dispatcher.GrantableRequest pendingRequest;
    private static final String[] CALL_PHONE_PERMISSIONS = new String[]{Manifest.permission.CALL_PHONE};

    public static final String[] getCallPhonePermissions() {
        return CALL_PHONE_PERMISSIONS;
    }

    public static final int getCallPhoneRequestCode() {
        return CALL_PHONE_REQUEST_CODE;
    }

    public static final void callPhoneWithPermission(MessageDetailsActivity activity, String phoneNumber) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(activity, Arrays.copyOf(CALL_PHONE_PERMISSIONS, CALL_PHONE_PERMISSIONS.length))) {
            activity.callPhone(phoneNumber);
        } else {
            // Saved before either branch, so the rationale path and the direct request both end in
            // the result handler that grants it; the rationale button calls proceed.
            pendingRequest = new CallPhonePermissionRequest(activity, phoneNumber);
            if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(activity, Arrays.copyOf(CALL_PHONE_PERMISSIONS, CALL_PHONE_PERMISSIONS.length))) {
                permissions.dispatcher.GrantableRequest request = pendingRequest;
                if (request != null) {
                    activity.showCallPermissionRationale(request);
                }
            } else {
                // 申请权限
                ActivityCompat.requestPermissions(
                        activity,
                        CALL_PHONE_PERMISSIONS,
                        CALL_PHONE_REQUEST_CODE);
            }
        }
    }

    public static final void onCallPhonePermissionResult(MessageDetailsActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == CALL_PHONE_REQUEST_CODE) {
            if (permissions.dispatcher.PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
                permissions.dispatcher.GrantableRequest request = pendingRequest;
                if (request != null) {
                    request.grant();
                }
            } else {
                activity.showCallPermissionDenied();
            }

            // Cleared whether the permission was granted or denied, so a later result cannot dial
            // an old number.
            pendingRequest = null;
        }
    }
}
