/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served): its entry point. init and start answer
 * through the config's callbacks on the main thread; ads come from a plain load manager.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class KsAdSDK {
    private static SdkConfig config;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static String getAppId() {
        return config == null ? null : config.appId;
    }

    /**
     * Always succeeds here: returns true and posts onSuccess, never onFail.
     */
    public static boolean init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        if (sdkConfig.initCallback != null) {
            new Handler(Looper.getMainLooper()).post(sdkConfig.initCallback::onSuccess);
        }
        return true;
    }

    public static void start() {
        if (config != null && config.startCallback != null) {
            new Handler(Looper.getMainLooper()).post(config.startCallback::onSuccess);
        }
    }

    public static void setPersonalRecommend(boolean personal) {
    }

    public static void setProgrammaticRecommend(boolean programmatic) {
    }

    public static String getSDKVersion() {
        return "3.3.66";
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
