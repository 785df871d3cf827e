package com.kc.openset.advertisers.bd;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the Baidu SDK's test tool; BDInitAdapter calls it only when the tool's activity is on the
 * classpath.
 */
public class BDToolsManager {
    /**
     * The tool activity is resolved in this app's package; if it is absent, startActivity throws
     * ActivityNotFoundException.
     */
    public static void startTestTool(Activity activity) {
        activity.startActivity(new Intent().setClassName(activity, "com.baidu.mobads.tools.ToolsActivity"));
    }
}
