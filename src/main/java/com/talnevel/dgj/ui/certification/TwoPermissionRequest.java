/*
 * Carries a step-two fragment into the permission dialog through a weak reference. When proceed is
 * called, it requests the camera permission with code 3, which AccountTwoPermissions maps to
 * openCamera once granted.
 */
package com.talnevel.dgj.ui.certification;

import kotlin.jvm.internal.Intrinsics;

import permissions.dispatcher.PermissionRequest;

import java.lang.ref.WeakReference;

final class TwoPermissionRequest implements PermissionRequest {
    private final WeakReference<AccountAuthenticationTwoFragment> fragmentRef;

    // WeakReference 作用是截断 Fragment与TwoPermissionRequest 之间的强引用,
    // 调用方不用置空Fragment的引用, 主动断开该强引用
    public TwoPermissionRequest(AccountAuthenticationTwoFragment target) {
        Intrinsics.checkParameterIsNotNull(target, "target");

        this.fragmentRef = new WeakReference<>(target);
    }

    // 允许申请权限
    @Override
    public void proceed() {
        final AccountAuthenticationTwoFragment fragment = fragmentRef.get();
        // If the fragment has already been collected, no request is made.
        if (fragment != null) {
            fragment.requestPermissions(AccountTwoPermissions.getPermissions(), AccountTwoPermissions.getRequestCode());
            return;
        }
    }

}
