package com.talnevel.utilslib.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppUtils {
    /** The installed version name, or "" if the package can't be read. */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
