/* Stand-in for the Octopus ad SDK (com.octopus.ad, not served): see OctopusAd. */
package com.octopus.ad;

import android.content.Context;

public class NativeAd extends OctopusAd {
    private final NativeAdListener listener;

    public NativeAd(Context context, String posId, NativeAdListener listener) {
        super(context, posId);
        this.listener = listener;
    }

    public void loadAd() {
        if (load()) {
            listener.onAdLoaded(new NativeAdResponse());
        } else {
            listener.onAdFailed(-1);
        }
    }
}
