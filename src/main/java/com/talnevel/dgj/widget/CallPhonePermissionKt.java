/*
 * Gates a phone call behind the CALL_PHONE runtime permission for a CustomerServiceDialog.
 * callWithPermissionCheck places the call at once when the permission is held. Otherwise it parks
 * the number in the shared static pendingRequest and either hands that request to the dialog's
 * rationale prompt or asks the system directly. The dialog must then forward its permission result
 * to onRequestPermissionsResult, which on a matching code grants or reports the denial and clears
 * the pending request.
 */
package com.talnevel.dgj.widget;

import android.content.Context;
import android.support.v4.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

import java.util.Arrays;

public final class CallPhonePermissionKt {
    private static final String[] PERMISSIONS;
    private static final int REQUEST_CODE = 7;
    /**
     * Holds one pending call across the request round trip; a second call before the result
     * arrives replaces the first.
     */
    private static GrantableRequest pendingRequest;

    public static final String[] getPermissions() {
        return PERMISSIONS;
    }

    public static final int getRequestCode() {
        return REQUEST_CODE;
    }

    public static final void callWithPermissionCheck(CustomerServiceDialog receiver, String phone) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        Context activity = (Context) receiver.getActivity();
        String[] permissions = PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(activity, (String[]) Arrays.copyOf(permissions, permissions.length))) {
            receiver.call(phone);
            return;
        }
        pendingRequest = new CallPhonePermissionRequest(receiver, phone);
        Fragment fragment = (Fragment) receiver;
        permissions = PERMISSIONS;
        // When a rationale is due, no system request is made here; the request's proceed method in
        // CallPhonePermissionRequest is what issues it later.
        if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, (String[]) Arrays.copyOf(permissions, permissions.length))) {
            GrantableRequest request = pendingRequest;
            if (request != null) {
                receiver.showPhonePermissionDialog(request);
                return;
            }
            return;
        }
        receiver.requestPermissions(PERMISSIONS, REQUEST_CODE);
    }

    public static final void onRequestPermissionsResult(CustomerServiceDialog receiver, int requestCode, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        // Results carrying any other request code are ignored and leave pendingRequest in place.
        if (requestCode == REQUEST_CODE) {
            if (PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
                GrantableRequest request = pendingRequest;
                if (request != null) {
                    // On success the stored request places the call through grant, which calls the
                    // dialog's call with the saved number.
                    request.grant();
                }
            } else {
                receiver.showPermissionDenied();
            }
            pendingRequest = null;
        }
    }

    static {
        String[] permissions = new String[]{"android.permission.CALL_PHONE"};
        PERMISSIONS = permissions;
    }
}
