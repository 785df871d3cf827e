/*
 * Stand-in for the BeiZi ad SDK (com.beizi.fusion, not served): a template native ad: the SDK
 * renders a plain view; the view's showing on screen is the exposure, a tap on it a click.
 */
package com.beizi.fusion;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NativeAd extends Ads {
    private final Context context;
    private final NativeAdListener listener;
    private View view;

    public NativeAd(Context context, String posId, NativeAdListener listener, long timeout, int adCount) {
        super(posId);
        this.context = context;
        this.listener = listener;
    }

    public void loadAd(float width, float height) {
        answer(() -> {
            TextView text = new TextView(context);
            text.setText("倍孜模板广告");
            text.setOnClickListener(v -> listener.onAdClick());
            text.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    listener.onAdShown();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            view = text;
            listener.onAdLoaded(view);
        }, () -> listener.onAdFailed(NO_AD));
    }

    public void destroy() {
        view = null;
    }
}
