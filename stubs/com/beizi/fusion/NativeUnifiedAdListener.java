/*
 * Stand-in for the BeiZi ad SDK (com.beizi.fusion, not served): the events of a
 * self-rendered native ad.
 */
package com.beizi.fusion;

public interface NativeUnifiedAdListener {
    void onAdFailed(int code);

    void onAdLoaded(NativeUnifiedAdResponse response);

    void onAdShown();

    void onAdClick();
}
