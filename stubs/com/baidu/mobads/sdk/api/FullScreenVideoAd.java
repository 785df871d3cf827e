/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): a full-screen video; once
 * loaded its video counts as downloaded, and show() reports the exposure.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class FullScreenVideoAd extends AdBase {
    private final FullScreenVideoAdListener listener;
    private boolean ready;

    public interface FullScreenVideoAdListener {
        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onAdLoaded();

        void onAdShow();

        void onAdSkip(float playScale);

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();

        void playCompletion();
    }

    public FullScreenVideoAd(Context context, String posId, FullScreenVideoAdListener listener) {
        super(posId);
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void load() {
        answer(() -> {
            listener.onAdLoaded();
            ready = true;
            listener.onVideoDownloadSuccess();
        }, () -> listener.onAdFailed(String.valueOf(NO_AD)));
    }

    /**
     * Plays nothing, unlike the real SDK, which plays the video.
     */
    public void show() {
        listener.onAdShow();
    }
}
