package com.kc.openset.advertisers.ks;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the Kuaishou debug tool; KSConfig calls it only when the tool's activity is on the classpath.
 */
public class KSToolsManager {
    public static void startTestTool(Activity activity) throws ClassNotFoundException {
        // Throws ClassNotFoundException when the debug tool is not packaged; the caller handles
        // it.
        activity.startActivity(new Intent(activity, Class.forName("com.kwad.devTools.ToolsActivity")));
    }
}
