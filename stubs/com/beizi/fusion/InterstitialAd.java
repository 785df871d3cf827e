/*
 * Stand-in for the BeiZi ad SDK (com.beizi.fusion, not served): an interstitial; showAd()
 * reports the exposure.
 */
package com.beizi.fusion;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd extends Ads {
    private final InterstitialAdListener listener;
    private boolean loaded;

    /**
     * The timeout is ignored here, whereas the real SDK gives up loading after it.
     */
    public InterstitialAd(Context context, String posId, InterstitialAdListener listener, long timeout) {
        super(posId);
        this.listener = listener;
    }

    public void setAdVersion(int version) {
    }

    public void loadAd() {
        answer(() -> {
            loaded = true;
            listener.onAdLoaded();
        }, () -> listener.onAdFailed(NO_AD));
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void showAd(Activity activity) {
        listener.onAdShown();
    }

    public void destroy() {
        loaded = false;
    }
}
