/*
 * Stand-in for LitePal's LitePalApplication (org.litepal.guolindev:core is not served): an
 * Application that keeps its own context for getContext(), as the library's does.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * Null before onCreate; LitePal throws.
     */
    public static Context getContext() {
        return context;
    }
}
