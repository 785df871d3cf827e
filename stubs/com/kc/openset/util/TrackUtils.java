/*
 * Stand-in for the OSET SDK core's stack-trace helper (the SDK core is not served).
 */
package com.kc.openset.util;

import android.util.Log;

public class TrackUtils {
    public static String getTrackStr(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
