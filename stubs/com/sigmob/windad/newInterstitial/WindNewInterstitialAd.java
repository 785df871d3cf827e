/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad.newInterstitial, not served): an interstitial or
 * full-screen ad: a load is answered on the main thread with a plain price (a blank placement id
 * fails), show() reports the exposure, win and loss reports are accepted.
 */
package com.sigmob.windad.newInterstitial;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;

import java.util.Map;

public class WindNewInterstitialAd {
    public static final int NO_AD = 600102;

    private final String placementId;
    private WindNewInterstitialAdListener listener;
    private boolean ready;

    public WindNewInterstitialAd(WindNewInterstitialAdRequest request) {
        placementId = request.placementId;
    }

    public void setWindNewInterstitialAdListener(WindNewInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onInterstitialAdLoadError(new WindAdError(NO_AD, "no ad"), placementId);
            } else {
                ready = true;
                listener.onInterstitialAdLoadSuccess(placementId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public String getEcpm() {
        return ready ? "300" : "";
    }

    public void setBidEcpm(int price) {
    }

    public void sendWinNotificationWithInfo(Map<String, Object> info) {
    }

    public void sendLossNotificationWithInfo(Map<String, Object> info) {
    }

    public void show(Map<String, Object> options) {
        ready = false;
        listener.onInterstitialAdShow(placementId);
    }

    public void destroy() {
        ready = false;
    }
}
