/*
 * Stand-in for the OSET SDK core's banner ad bridge (the SDK core is not served); the shared state
 * and events are in BaseAdBridge.
 */
package com.kc.openset.ad.base.bridge;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseBannerBridge extends BaseAdBridge {
    @Override
    public void show(Activity activity, ViewGroup container) {
        toShowAd(activity);
    }

    public abstract void toShowAd(Activity activity);

    public void bannerLoadToShow(View view) {
        showInContainer("bannerLoadToShow", view);
    }
}
