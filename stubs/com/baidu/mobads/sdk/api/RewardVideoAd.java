/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): a rewarded video, the
 * sibling of FullScreenVideoAd; show() reports the exposure and the reward.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd extends AdBase {
    private final RewardVideoAdListener listener;
    private boolean ready;

    public interface RewardVideoAdListener {
        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onAdLoaded();

        void onAdShow();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();

        void playCompletion();
    }

    public RewardVideoAd(Context context, String posId, RewardVideoAdListener listener) {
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
     * Grants the reward on show; the real SDK verifies it only after enough of the video has
     * played.
     */
    public void show() {
        listener.onAdShow();
        listener.onRewardVerify(true);
    }
}
