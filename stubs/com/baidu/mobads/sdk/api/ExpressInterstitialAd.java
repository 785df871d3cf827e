/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): an interstitial; it is
 * ready once cached, and show() reports the exposure.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

public class ExpressInterstitialAd extends AdBase {
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String posId) {
        super(posId);
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        answer(() -> {
            listener.onADLoaded();
            ready = true;
            listener.onAdCacheSuccess();
        }, () -> listener.onNoAd(NO_AD, "no ad"));
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Reports the exposure with nothing shown, unlike the real SDK.
     */
    public void show(Activity activity) {
        listener.onADExposed();
    }

    public void destroy() {
        ready = false;
    }
}
