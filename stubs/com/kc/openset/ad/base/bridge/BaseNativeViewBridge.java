/*
 * Stand-in for the OSET SDK core's native view ad bridge (self-rendered into the host's
 * ViewHolder; the SDK core is not served); the shared state and events are in BaseAdBridge.
 */
package com.kc.openset.ad.base.bridge;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kc.openset.ad.base.ViewHolderManager;

public abstract class BaseNativeViewBridge extends BaseAdBridge {
    @Override
    public void show(Activity activity, ViewGroup container) {
        toShowAd(activity);
    }

    public abstract void toShowAd(Activity activity);

    public void viewLoadToShow(View view) {
        showInContainer("viewLoadToShow", view);
    }

    /** The host's template for a self-rendered ad. */
    public ViewHolderManager.ViewHolder getViewHolder(Activity activity) {
        return new ViewHolderManager.ViewHolder(activity);
    }
}
