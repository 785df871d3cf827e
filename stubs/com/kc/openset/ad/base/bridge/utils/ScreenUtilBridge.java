/*
 * Stand-in for the OSET SDK core's screen helper (the SDK core is not served).
 */
package com.kc.openset.ad.base.bridge.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtilBridge {
    public static DisplayMetrics getMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
