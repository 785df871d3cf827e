/*
 * Stand-in for the OSET ad SDK core (not served): one load of a video content page through
 * an adapter, whose events go to the status listener.
 */
package com.kc.openset.ad.base.video;

import com.kc.openset.ad.AdSortBean;
import com.kc.openset.ad.base.bridge.video.BaseTuBeBridge;
import com.kc.openset.ad.base.bridge.video.VideoContentBridge;
import com.kc.openset.ad.config.AdType;

public class VideoContentLoad {
    private VideoContentStatusListener statusListener;
    private VideoContentBridge bridge;
    private AdType adType;

    public void setStatusListener(VideoContentStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setAdInfo(AdSortBean sortBean, VideoContentBridge bridge) {
        this.bridge = bridge;
        bridge.setUp(sortBean.getPosId(), statusListener);
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    public void load() {
        bridge.loadVideoContent();
    }

    // The task (rewarded ad) is done: a tube page unlocks its episodes.
    public void unlock() {
        if (bridge instanceof BaseTuBeBridge) {
            ((BaseTuBeBridge) bridge).onTaskFinish();
        }
    }

    public boolean onBackPress() {
        return bridge != null && bridge.onBackPress();
    }

    public void destroy() {
        if (bridge != null) {
            bridge.destroy();
            bridge = null;
        }
    }
}
