/* Stand-in for the Octopus ad SDK (com.octopus.ad, not served): see OctopusAd. */
package com.octopus.ad;

public interface RewardVideoAdListener {
    void onRewardVideoAdLoaded();

    void onRewardVideoCached(boolean isCache);

    void onRewardVideoAdShown();

    void onRewardVideoAdClicked();

    void onRewarded(RewardItem rewardItem);

    void onRewardVideoAdComplete();

    void onRewardVideoAdClosed();

    void onRewardVideoAdFailedToLoad(int errorCode);
}
