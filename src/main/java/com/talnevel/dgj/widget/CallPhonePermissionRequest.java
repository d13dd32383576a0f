/*
 * Carries one pending phone number for a CustomerServiceDialog while the CALL_PHONE permission is
 * requested, holding the dialog only through a weak reference so the request does not keep it
 * alive.
 */
package com.talnevel.dgj.widget;

import kotlin.jvm.internal.Intrinsics;

import permissions.dispatcher.GrantableRequest;

import java.lang.ref.WeakReference;

final class CallPhonePermissionRequest implements GrantableRequest {
    private final String phone;
    private final WeakReference<CustomerServiceDialog> targetRef;

    public CallPhonePermissionRequest(CustomerServiceDialog target, String phone) {
        Intrinsics.checkParameterIsNotNull(target, "target");
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        this.phone = phone;
        this.targetRef = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
        // If the dialog has already been collected, proceed does nothing and no system request is
        // made.
        CustomerServiceDialog target = targetRef.get();
        if (target != null) {
            target.requestPermissions(CallPhonePermissionKt.getPermissions(), CallPhonePermissionKt.getRequestCode());
        }
    }

    @Override
    public void grant() {
        CustomerServiceDialog target = targetRef.get();
        if (target != null) {
            target.call(phone);
        }
    }
}
