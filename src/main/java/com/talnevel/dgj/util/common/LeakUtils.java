package com.talnevel.dgj.util.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * Clears the views of a destroyed activity that InputMethodManager still holds, so the activity
 * can be collected.
 */
public final class LeakUtils {
    public static void fixLeaks(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object view = field.get(imm);
                if (view instanceof View && ((View) view).getContext() == context) field.set(imm, null);
            } catch (Exception ignored) {
                // the field is not there on this Android version
            }
        }
    }
}
