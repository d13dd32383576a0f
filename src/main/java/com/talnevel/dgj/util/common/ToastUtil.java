package com.talnevel.dgj.util.common;

import android.widget.Toast;

import com.talnevel.dgj.App;

/**
 * A short toast from anywhere, through the application context.
 */
public final class ToastUtil {
    public static void showToast(String msg) {
        Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
