/*
 * Stand-in for the OSET ad SDK core (not served): the listener of a rewarded ad.
 */
package com.kc.openset.ad.listener;

public interface OSETRewardListener {
    void onShow(String key);

    void onError(String code, String msg);

    void onClick();

    void onClose(String key);

    void onVideoStart();

    void onVideoEnd(String key);

    void onReward(String key, int adType);

    void onServiceResponse(int type);
}
