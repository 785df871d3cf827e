/*
 * Stand-in for the Octopus ad SDK (com.octopus.ad, not served): no ad service here. A load answers
 * through its listener with a plain ad (a plain view, a plain price), or fails with code -1 when the
 * position id is blank. A shown ad reports its exposure and a tap a click; a full-screen ad ends
 * (reward, close) once the main looper runs. What the ads share is here.
 */
package com.octopus.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.UUID;

abstract class OctopusAd {
    final Context context;
    final String posId;
    private final String requestId = UUID.randomUUID().toString();
    boolean loaded;
    /** The last win or loss notice the SDK would pass on to its service. */
    public String notice;

    OctopusAd(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    /** Answers a load: true (and the ad is valid) unless the position id is blank. */
    boolean load() {
        return loaded = !TextUtils.isEmpty(posId);
    }

    public void openAdInNativeBrowser(boolean open) {
    }

    /**
     * Fixed here; the SDK returns the price bid for the loaded ad.
     */
    public int getPrice() {
        return 280;
    }

    public boolean isValid() {
        return loaded;
    }

    public String getRequestId() {
        return requestId;
    }

    public void sendWinNotice(int price) {
        notice = "win " + price;
    }

    public void sendLossNotice(int price, String reason, String winner) {
        notice = "loss " + price + " " + reason + " " + winner;
    }

    public void destroy() {
        loaded = false;
    }

    static View plainView(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        return view;
    }

    static View fullScreen(Activity activity, String text) {
        View view = plainView(activity, text);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
