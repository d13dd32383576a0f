package com.talnevel.dgj.util.notification;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

public final class NotificationUtil {
    /** Whether the user lets this app post notifications. */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
