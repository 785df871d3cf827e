/*
 * Stand-in for the OSET ad SDK core (not served): the base of a video content adapter; it
 * hands the adapter's page and video events to the load that owns it.
 */
package com.kc.openset.ad.base.bridge.video;

import androidx.fragment.app.Fragment;

import com.kc.openset.ad.base.video.VideoContentStatusListener;
import com.kc.openset.bean.VideoContentItem;

public abstract class BaseVideoContentBridge implements VideoContentBridge {
    private String posId;
    protected VideoContentStatusListener listener;

    public abstract String getLogTag();

    public abstract String getAdvertisers();

    public abstract String getAdFront();

    public abstract String getParentAdId();

    public abstract int getPrice();

    @Override
    public void setUp(String posId, VideoContentStatusListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public String getPosId() {
        return posId;
    }

    public void doAdLoadSuccess(Fragment fragment) {
        listener.onLoadSuccess(fragment);
    }

    public void doAdLoadFailed(String code, String msg) {
        listener.onLoadFail(code, msg);
    }

    public void doVideoStart(VideoContentItemBridge item) {
        listener.doVideoStart(toItem(item));
    }

    public void doVideoPaused(VideoContentItemBridge item) {
        listener.doVideoPaused(toItem(item));
    }

    public void doVideoResume(VideoContentItemBridge item) {
        listener.doVideoResume(toItem(item));
    }

    public void doVideoCompleted(VideoContentItemBridge item) {
        listener.doVideoCompleted(toItem(item));
    }

    public void doVideoError(VideoContentItemBridge item, String code, String msg) {
        listener.doVideoError(toItem(item), code, msg);
    }

    private static VideoContentItem toItem(VideoContentItemBridge item) {
        return new VideoContentItem(item.isAd(), item.getId(), item.getPosition());
    }
}
