/*
 * Stand-in for the OSET SDK core (not served): the rewarded ad a host shows for a slot.
 * It creates the reward adapter registered for the slot's source, loads it, shows it once loaded,
 * and hands its events to the listener.
 */
package com.kc.openset.ad.reward;

import android.app.Activity;

import com.kc.openset.ad.base.bridge.BaseAdBridge;
import com.kc.openset.ad.config.AdapterType;
import com.kc.openset.ad.listener.OSETRewardListener;
import com.kc.openset.bean.AdapterConfigBean;
import com.kc.openset.config.AdConfigManager;

public class OSETRewardVideo {
    private static final OSETRewardVideo INSTANCE = new OSETRewardVideo();
    private String userId;
    private String posId;

    public static OSETRewardVideo getInstance() {
        return INSTANCE;
    }

    public OSETRewardVideo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public OSETRewardVideo setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public void showAd(Activity activity, OSETRewardListener listener) {
        String key = posId;
        AdapterConfigBean config = AdConfigManager.getAdapterConfig(key, AdapterType.ADAPTER_TYPE_REWARD);
        BaseAdBridge ad;
        try {
            ad = (BaseAdBridge) config.getAdapterClass().getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            listener.onError("70009", "no reward adapter: " + e);
            return;
        }
        ad.setUp(activity, null, key, userId, (bridge, event, detail) -> {
            switch (event) {
                case "doAdLoadSuccess":
                    listener.onServiceResponse(1);
                    bridge.show(activity, null);
                    break;
                case "doAdLoadFailed":
                case "doAdShowFail":
                    String[] parts = detail.split(" ", 2);
                    listener.onError(parts[0], parts.length > 1 ? parts[1] : "");
                    break;
                case "doAdImp":
                    listener.onShow(key);
                    break;
                case "doAdClick":
                    listener.onClick();
                    break;
                case "doAdVideoStart":
                    listener.onVideoStart();
                    break;
                case "doAdVideoEnd":
                    listener.onVideoEnd(key);
                    break;
                case "doAdReward":
                    listener.onReward(key, 0);
                    break;
                case "doAdClose":
                    listener.onClose(key);
                    bridge.destroyAd();
                    break;
                default:
                    break;
            }
        });
        ad.toLoadAd();
    }
}
