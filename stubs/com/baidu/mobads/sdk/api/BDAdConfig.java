/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): the SDK's start; init()
 * succeeds for an app id and fails for a blank one, through the init listener.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;

public class BDAdConfig {
    private String appsid;
    private BDAdInitListener listener;

    public interface BDAdInitListener {
        void fail();

        void success();
    }

    public void init() {
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(appsid)) {
            listener.fail();
        } else {
            listener.success();
        }
    }

    public static class Builder {
        private final BDAdConfig config = new BDAdConfig();

        public Builder setAppsid(String appsid) {
            config.appsid = appsid;
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setBDAdInitListener(BDAdInitListener listener) {
            config.listener = listener;
            return this;
        }

        public BDAdConfig build(Context context) {
            return config;
        }
    }
}
