/*
 * Carries a step-four fragment into the rationale UI through a weak reference. When the user
 * agrees, proceed asks for the camera permission with the same array and code 0 that
 * AccountFourPermissions checks, so the answer is handled as that step's result.
 */
package com.talnevel.dgj.ui.certification;

import kotlin.jvm.internal.Intrinsics;

import permissions.dispatcher.PermissionRequest;

import java.lang.ref.WeakReference;

/**
 * 认证流程第四步的权限请求
 */
final class FourPermissionRequest implements PermissionRequest {

    private final WeakReference<AccountAuthenticationFourFragment> fragmentRef;

    // WeakReference 作用是截断 Fragment与FourPermissionRequest 之间的强引用,
    // 调用方不用置空Fragment的引用, 主动断开该强引用
    public FourPermissionRequest(AccountAuthenticationFourFragment target) {
        Intrinsics.checkParameterIsNotNull(target, "target");

        this.fragmentRef = new WeakReference<>(target);
    }

    // 允许申请权限
    @Override
    public void proceed() {
        final AccountAuthenticationFourFragment fragment = fragmentRef.get();
        // If the fragment has already been collected, proceed does nothing and no request is made.
        if (fragment != null) {
            fragment.requestPermissions(AccountFourPermissions.getCameraPermissions(), AccountFourPermissions.getCameraRequestCode());
            return;
        }
    }
}
