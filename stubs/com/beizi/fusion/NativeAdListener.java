/*
 * Stand-in for the BeiZi ad SDK (com.beizi.fusion, not served): the events of a template
 * native ad.
 */
package com.beizi.fusion;

import android.view.View;

public interface NativeAdListener {
    void onAdFailed(int code);

    void onAdLoaded(View view);

    void onAdShown();

    void onAdClick();

    void onAdClosed();

    void onAdClosed(View view);
}
