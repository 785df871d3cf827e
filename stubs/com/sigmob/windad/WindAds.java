/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad, not served): the SDK's start: it succeeds
 * for an app id and key and keeps the app id; a blank one fails.
 */
package com.sigmob.windad;

import android.content.Context;
import android.text.TextUtils;

public class WindAds {
    private static final WindAds SHARED = new WindAds();
    private String appId;

    public static String getVersion() {
        return "4.18";
    }

    public static WindAds sharedAds() {
        return SHARED;
    }

    public String getAppId() {
        return appId;
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
    }

    public boolean startWithOptions(Context context, WindAdOptions options, OnInitializationListener listener) {
        if (TextUtils.isEmpty(options.appId) || TextUtils.isEmpty(options.appKey)) {
            listener.OnInitializationFail("app id or app key is empty");
            return false;
        }
        appId = options.appId;
        listener.OnInitializationSuccess();
        return true;
    }
}
