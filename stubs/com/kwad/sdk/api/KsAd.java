/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served): what every ad object shares: a plain
 * price, the bid reports, and a plain view that tells it shows once it is on screen.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kwad.sdk.api.model.AdExposureFailedReason;

abstract class KsAd {
    static final int ECPM = 100;

    /**
     * Fixed for all ads here; Kuaishou's SDK returns each ad's own price.
     */
    public int getECPM() {
        return ECPM;
    }

    public void setBidEcpm(long price, long secondPrice) {
    }

    public void reportAdExposureFailed(int reason, AdExposureFailedReason failedReason) {
    }

    public boolean isAdEnable() {
        return true;
    }

    static TextView plainView(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        return view;
    }

    // Runs the show event when the view is on screen (now, if it already is).
    static void whenShown(View view, Runnable shown) {
        if (view.isAttachedToWindow()) {
            shown.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                shown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
