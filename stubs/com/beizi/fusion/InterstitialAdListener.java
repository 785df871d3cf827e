/*
 * Stand-in for the BeiZi ad SDK (com.beizi.fusion, not served): the events of an
 * interstitial.
 */
package com.beizi.fusion;

public interface InterstitialAdListener {
    void onAdLoaded();

    void onAdFailed(int code);

    void onAdShown();

    void onAdClick();

    void onAdClosed();
}
