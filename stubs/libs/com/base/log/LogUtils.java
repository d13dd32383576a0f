// Stands in for the app's log utility com.base.log.LogUtils (not served): writes to android.util.Log.
package com.base.log;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String tag, Object... msgs) {
        Log.i(tag, join(msgs));
    }

    public static void debug(String tag, Object... msgs) {
        Log.d(tag, join(msgs));
    }

    public static void error(String tag, Object... msgs) {
        Log.e(tag, join(msgs));
    }

    private static String join(Object[] msgs) {
        StringBuilder sb = new StringBuilder();
        for (Object msg : msgs) {
            sb.append(sb.length() > 0 ? " " : "").append(msg);
        }
        return sb.toString();
    }
}
