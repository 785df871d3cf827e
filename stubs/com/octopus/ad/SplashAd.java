/* Stand-in for the Octopus ad SDK (com.octopus.ad, not served): see OctopusAd. */
package com.octopus.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd extends OctopusAd {
    private final SplashAdListener listener;

    public SplashAd(Context context, String posId, SplashAdListener listener) {
        super(context, posId);
        this.listener = listener;
    }

    /** Starts the request; its answer comes on the main looper. */
    public void loadAd() {
        post(() -> {
            if (load()) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(-1);
            }
        });
    }

    public void showAd(ViewGroup container) {
        View view = plainView(container.getContext(), "Octopus splash");
        view.setOnClickListener(v -> listener.onAdClicked());
        container.addView(view);
        listener.onAdShown();
        post(listener::onAdClosed);
    }
}
