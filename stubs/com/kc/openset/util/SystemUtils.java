/* Stand-in for the OSET SDK core's system helpers (not served): the platform's navigation bar height. */
package com.kc.openset.util;

import android.content.Context;
import android.content.res.Resources;

public class SystemUtils {
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
