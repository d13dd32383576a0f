/*
 * Both methods reach vendor window APIs by reflection. The MIUI method reads a flag constant and
 * calls the window's setExtraFlags. The Flyme method sets or clears a bit in a hidden attributes
 * field and applies the attributes again. A missing class, field or method throws, and the
 * exception is caught and returned as false.
 */
package com.talnevel.dgj.util.common;

import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Dark status bar text on MIUI and Flyme, through their own window flags. Each returns false on
 * other systems.
 */
public final class StatusBarUtils {
    public static boolean setMiuiStatusBarDarkMode(Window window, boolean dark) {
        try {
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int flag = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(params);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The second argument is the mask, which limits the change to the dark-mode bit; the
            // first sets that bit, or clears it with 0.
            setExtraFlags.invoke(window, dark ? flag : 0, flag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean setFlymeStatusBarDarkMode(Window window, boolean dark) {
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // OR sets the bit and AND with its complement clears it, leaving the other bits
            // unchanged.
            meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
            // The edited attributes take effect only when they are passed back to the window.
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
