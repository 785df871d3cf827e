/*
 * Stand-in for the BeiZi ad SDK (com.beizi.fusion, not served): a splash screen; show(container)
 * puts a plain view in the container and reports the exposure; a tap on it is a click.
 */
package com.beizi.fusion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAd extends Ads {
    private final Context context;
    private final AdListener listener;

    public SplashAd(Context context, View skipView, String posId, AdListener listener, long timeout) {
        super(posId);
        this.context = context;
        this.listener = listener;
    }

    public void loadAd(int width, int height) {
        answer(listener::onAdLoaded, () -> listener.onAdFailedToLoad(NO_AD));
    }

    public void show(ViewGroup container) {
        TextView view = new TextView(context);
        view.setText("倍孜开屏广告");
        view.setOnClickListener(v -> listener.onAdClicked());
        container.addView(view);
        listener.onAdShown();
    }

    public void cancel(Context context) {
    }
}
