/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): a splash screen; show(container)
 * puts a plain view in the container and reports the exposure; a tap on it is a click.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAd extends AdBase {
    private final Context context;
    private final SplashInteractionListener listener;
    private boolean ready;

    public interface SplashInteractionListener {
        void onADLoaded();

        void onAdFailed(String reason);

        void onAdPresent();

        void onAdClick();

        void onAdDismissed();
    }

    public SplashAd(Context context, String posId, SplashInteractionListener listener) {
        super(posId);
        this.context = context;
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void load() {
        answer(() -> {
            ready = true;
            listener.onADLoaded();
        }, () -> listener.onAdFailed(String.valueOf(NO_AD)));
    }

    public void show(ViewGroup container) {
        TextView view = new TextView(context);
        view.setText("百度开屏广告");
        view.setOnClickListener(v -> listener.onAdClick());
        container.addView(view);
        listener.onAdPresent();
    }

    public void destroy() {
        ready = false;
    }
}
