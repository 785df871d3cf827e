/*
 * Stand-in for the OSET SDK core's context holder (the SDK core is not served): the running
 * application.
 */
package com.kc.openset.util;

import android.app.ActivityThread;
import android.content.Context;

public class ContextUtils {
    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
