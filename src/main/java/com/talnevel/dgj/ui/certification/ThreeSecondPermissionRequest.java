/*
 * Carries a step-three fragment into the permission dialog through a weak reference. When proceed
 * is called, it requests the camera permission with code 2, which AccountThreePermissions maps to
 * opening the back camera, not the front one, once granted.
 */
package com.talnevel.dgj.ui.certification;

import kotlin.jvm.internal.Intrinsics;

import permissions.dispatcher.PermissionRequest;

import java.lang.ref.WeakReference;

/**
 * 认证流程第三步第二次权限请求
 */

final class ThreeSecondPermissionRequest implements PermissionRequest {
    private final WeakReference<AccountAuthenticationThreeFragment> fragmentRef;

    // WeakReference 作用是截断 Fragment与ThreeSecondPermissionRequest 之间的强引用,
// 调用方不用置空Fragment的引用, 主动断开该强引用
    public ThreeSecondPermissionRequest(AccountAuthenticationThreeFragment target) {
        Intrinsics.checkParameterIsNotNull(target, "target");

        this.fragmentRef = new WeakReference<>(target);
    }

    // 允许申请权限
    @Override
    public void proceed() {
        final AccountAuthenticationThreeFragment fragment = fragmentRef.get();
        // If the fragment has already been collected, no request is made.
        if (fragment != null) {
            fragment.requestPermissions(AccountThreePermissions.getSecondPermissions(), AccountThreePermissions.getSecondRequestCode());
            return;
        }
    }

}
