/* Stand-in for the Octopus ad SDK (com.octopus.ad, not served): see OctopusAd. */
package com.octopus.ad;

public interface NativeAdListener {
    void onAdFailed(int errorCode);

    void onAdLoaded(NativeAdResponse response);
}
