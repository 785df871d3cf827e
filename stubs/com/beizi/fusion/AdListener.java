/*
 * Stand-in for the BeiZi ad SDK (com.beizi.fusion, not served): the events of a splash ad.
 */
package com.beizi.fusion;

public interface AdListener {
    void onAdLoaded();

    void onAdFailedToLoad(int code);

    void onAdTick(long millisUntilFinished);

    void onAdClosed();

    void onAdClicked();

    void onAdShown();
}
