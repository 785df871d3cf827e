/*
 * Stand-in for the OSET SDK core's interstitial ad bridge (the SDK core is not served); the shared
 * state and events are in BaseAdBridge.
 */
package com.kc.openset.ad.base.bridge;

import android.app.Activity;
import android.view.ViewGroup;

public abstract class BaseInterstitialBridge extends BaseAdBridge {
    @Override
    public void show(Activity activity, ViewGroup container) {
        toShowAd(activity);
    }

    public abstract void toShowAd(Activity activity);
}
