/*
 * Reads and writes a few values in the private SharedPreferences file "phone_storage". Each getter
 * returns false or an empty string when nothing is stored, and each setter saves with apply. The
 * gesture lock counts as configured only when the configured flag is set and a non-empty pattern
 * is stored, so clearing either one turns it off.
 */
package com.talnevel.dgj.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The account phone and password, the gesture settings and the privacy consent, kept on the device.
 */
public final class PhoneStorage {
    /**
     * Every accessor fetches the preferences through this helper, so all the keys share one file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("phone_storage", Context.MODE_PRIVATE);
    }

    public static boolean isPrivacyAgreed(Context context) {
        return prefs(context).getBoolean("privacy_agreed", false);
    }

    public static void setPrivacyAgreed(Context context, boolean agreed) {
        // apply writes to disk in the background, and a read straight after it already sees the
        // new value.
        prefs(context).edit().putBoolean("privacy_agreed", agreed).apply();
    }

    /**
     * gesture_enabled is a separate key; isGestureConfigured does not read it.
     */
    public static boolean isGestureEnabled(Context context) {
        return prefs(context).getBoolean("gesture_enabled", false);
    }

    /** The gesture lock is on: a pattern was drawn in Settings (configured) and is stored. */
    public static boolean isGestureConfigured(Context context) {
        return prefs(context).getBoolean("gesture_configured", false) && !getGesturePwd(context).isEmpty();
    }

    public static void setGestureEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("gesture_enabled", enabled).apply();
    }

    public static void setGestureConfigured(Context context, boolean configured) {
        prefs(context).edit().putBoolean("gesture_configured", configured).apply();
    }

    public static String getGesturePwd(Context context) {
        return prefs(context).getString("gesture_pwd", "");
    }

    public static void setGesturePwd(Context context, String pwd) {
        prefs(context).edit().putString("gesture_pwd", pwd).apply();
    }

    public static String getPhoneNum(Context context) {
        return prefs(context).getString("phone_num", "");
    }

    public static void setPhoneNum(Context context, String phone) {
        prefs(context).edit().putString("phone_num", phone).apply();
    }

    public static String getAccountPwd(Context context) {
        return prefs(context).getString("account_pwd", "");
    }

    public static void setAccountPwd(Context context, String pwd) {
        prefs(context).edit().putString("account_pwd", pwd).apply();
    }
}
