/*
 * Stand-in for the OSET ad SDK core (not served): what the host calls on a video content
 * adapter.
 */
package com.kc.openset.ad.base.bridge.video;

import com.kc.openset.ad.base.video.VideoContentStatusListener;

public interface VideoContentBridge {
    void setUp(String posId, VideoContentStatusListener listener);

    void loadVideoContent();

    boolean onBackPress();

    void destroy();
}
