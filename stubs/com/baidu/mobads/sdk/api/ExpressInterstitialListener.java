/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): the events of an
 * interstitial.
 */
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onVideoDownloadSuccess();

    void onLpClosed();

    void onVideoDownloadFailed();

    void onADExposed();

    void onADExposureFailed();

    void onAdClose();

    void onAdFailed(int code, String msg);

    void onADLoaded();

    void onNoAd(int code, String msg);

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onAdClick();
}
