/*
 * Stand-in for the BeiZi ad SDK (com.beizi.fusion, not served): requests one self-rendered
 * native ad.
 */
package com.beizi.fusion;

import android.content.Context;

public class NativeUnifiedAd extends Ads {
    private final Context context;
    private final NativeUnifiedAdListener listener;

    public NativeUnifiedAd(Context context, String posId, NativeUnifiedAdListener listener, long timeout, int adCount) {
        super(posId);
        this.context = context;
        this.listener = listener;
    }

    public void loadAd() {
        answer(() -> listener.onAdLoaded(new NativeUnifiedAdResponse(context, listener)),
                () -> listener.onAdFailed(NO_AD));
    }

    public void destroy() {
    }
}
