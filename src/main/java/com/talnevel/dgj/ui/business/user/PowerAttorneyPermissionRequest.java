/*
 * Requests the permissions and request code from PowerAttorneyPermissionKt for a
 * PowerAttorneyActivity when proceed() is called.
 */
package com.talnevel.dgj.ui.business.user;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

final class PowerAttorneyPermissionRequest implements permissions.dispatcher.PermissionRequest {
    /**
     * Weak, so a pending request never keeps a closed activity alive; once the activity is
     * collected, proceed() does nothing.
     */
    private final WeakReference<PowerAttorneyActivity> activity;

    public PowerAttorneyPermissionRequest(PowerAttorneyActivity target) {
        activity = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
        PowerAttorneyActivity target = activity.get();
        if (target != null) {
            ActivityCompat.requestPermissions(target, PowerAttorneyPermissionKt.getPermissions(),
                    PowerAttorneyPermissionKt.getRequestCode());
        }
    }
}
