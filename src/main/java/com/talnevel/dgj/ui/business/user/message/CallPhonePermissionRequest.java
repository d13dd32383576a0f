/*
 * Pending call request for CallPermissionKt that keeps the number to dial and a weak reference to
 * the MessageDetailsActivity. proceed() asks the system for CALL_PHONE using CallPermissionKt's
 * array and code, and grant() dials.
 */
package com.talnevel.dgj.ui.business.user.message;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

/**
 * 拨打电话权限
 */
final class CallPhonePermissionRequest implements permissions.dispatcher.GrantableRequest {
    private final String phoneNumber;
    private final WeakReference<MessageDetailsActivity> activity;

    public CallPhonePermissionRequest(MessageDetailsActivity target, String phoneNumber) {
        this.phoneNumber = phoneNumber;
        activity = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
        MessageDetailsActivity target = activity.get();
        if (target != null) {
            ActivityCompat.requestPermissions(
                    target,
                    CallPermissionKt.getCallPhonePermissions(),
                    CallPermissionKt.getCallPhoneRequestCode());
        }
    }

    /**
     * Called by CallPermissionKt once the result is granted; it does nothing if the activity has
     * been collected.
     */
    @Override
    public void grant() {
        MessageDetailsActivity target = activity.get();
        if (target != null) {
            target.callPhone(phoneNumber);
        }
    }
}
