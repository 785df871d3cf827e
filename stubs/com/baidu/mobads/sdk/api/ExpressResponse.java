/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): a template feed ad: the SDK
 * renders a plain view; render() reports the rendering and the exposure, and a tap on the view
 * is a click.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class ExpressResponse extends AdBase {
    private final TextView view;
    private ExpressInteractionListener interactionListener;

    public interface ExpressInteractionListener {
        void onAdRenderSuccess(View view, float width, float height);

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdClick();

        void onAdUnionClick();
    }

    public interface ExpressDislikeListener {
        void onDislikeItemClick(String reason);

        void onDislikeWindowShow();

        void onDislikeWindowClose();
    }

    public interface ExpressCloseListener {
        void onAdClose(ExpressResponse response);
    }

    public ExpressResponse(Context context, String posId) {
        super(posId);
        view = new TextView(context);
        view.setText("百度模板广告");
    }

    public boolean isAdAvailable() {
        return true;
    }

    public View getExpressAdView() {
        return view;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        interactionListener = listener;
        view.setOnClickListener(v -> listener.onAdClick());
    }

    public void setAdCloseListener(ExpressCloseListener listener) {
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            interactionListener.onAdRenderSuccess(view, 0, 0);
            interactionListener.onAdExposed();
        });
    }
}
