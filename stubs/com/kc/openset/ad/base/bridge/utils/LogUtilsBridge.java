/*
 * Stand-in for the OSET SDK core's log bridge (the SDK core is not served): writes to
 * android.util.Log.
 */
package com.kc.openset.ad.base.bridge.utils;

import android.util.Log;

public class LogUtilsBridge {
    public static void writeD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void writeE(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
