/* Stand-in for the Octopus ad SDK (com.octopus.ad, not served): see OctopusAd. */
package com.octopus.ad;

import android.app.Activity;
import android.content.Context;

/**
 * Completion, reward and close are posted straight after show(), with no video played, unlike the
 * real SDK, where they follow playback.
 */
public class RewardVideoAd extends OctopusAd {
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String posId, RewardVideoAdListener listener) {
        super(context, posId);
        this.listener = listener;
    }

    public void loadAd() {
        if (load()) {
            listener.onRewardVideoAdLoaded();
            listener.onRewardVideoCached(true);
        } else {
            listener.onRewardVideoAdFailedToLoad(-1);
        }
    }

    public void show(Activity activity) {
        fullScreen(activity, "Octopus reward video").setOnClickListener(v -> listener.onRewardVideoAdClicked());
        listener.onRewardVideoAdShown();
        post(() -> {
            listener.onRewardVideoAdComplete();
            listener.onRewarded(new RewardItem());
            listener.onRewardVideoAdClosed();
        });
    }
}
