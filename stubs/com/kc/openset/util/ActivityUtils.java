/*
 * Stand-in for the OSET ad SDK core (not served): the activity check.
 */
package com.kc.openset.util;

import android.app.Activity;

public class ActivityUtils {
    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
