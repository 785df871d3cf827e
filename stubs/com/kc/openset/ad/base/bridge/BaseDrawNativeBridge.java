/*
 * Stand-in for the OSET SDK core's draw native ad bridge (the SDK core is not served); the shared
 * state and events are in BaseAdBridge.
 */
package com.kc.openset.ad.base.bridge;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseDrawNativeBridge extends BaseAdBridge {
    @Override
    public void show(Activity activity, ViewGroup container) {
        toShowAd(activity);
    }

    public abstract void toShowAd(Activity activity);

    public void drawNativeLoadToShow(View view) {
        showInContainer("drawNativeLoadToShow", view);
    }

    public void doAdVideoStart(View view) {
        event("doAdVideoStart", null);
    }

    public void doAdVideoPause(View view) {
        event("doAdVideoPause", null);
    }

    public void doAdVideoContinuePlay(View view) {
        event("doAdVideoContinuePlay", null);
    }

    public void doAdVideoComplete(View view) {
        event("doAdVideoComplete", null);
    }
}
