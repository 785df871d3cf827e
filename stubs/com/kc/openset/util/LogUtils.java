/*
 * Stand-in for the OSET SDK core's logger (the SDK core is not served): writes to android.util.Log.
 */
package com.kc.openset.util;

import android.util.Log;

public class LogUtils {
    public static void writeD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
