/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad.newInterstitial, not served): the request of an
 * interstitial or full-screen ad.
 */
package com.sigmob.windad.newInterstitial;

import java.util.Map;

public class WindNewInterstitialAdRequest {
    final String placementId;

    public WindNewInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
}
