/*
 * Wraps android.util.Log so verbose, error and warning messages are written only while the shared
 * public isDebug flag is true.
 */
package com.peldavex.czt.Utils;

import android.util.Log;

/**
 * 打印日志
 */
public class LogUtils {
    public static boolean isDebug = true;

    public static void v(String tag, String msg) {
        if (isDebug) {
            Log.v(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (isDebug) {
            Log.w(tag, msg);
        }
    }
}
