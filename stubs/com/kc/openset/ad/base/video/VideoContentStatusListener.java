/*
 * Stand-in for the OSET ad SDK core (not served): what a video content load tells its owner.
 */
package com.kc.openset.ad.base.video;

import androidx.fragment.app.Fragment;

import com.kc.openset.bean.VideoContentItem;

public interface VideoContentStatusListener {
    void onLoadSuccess(Fragment fragment);

    void onLoadFail(String code, String msg);

    void doVideoStart(VideoContentItem item);

    void doVideoResume(VideoContentItem item);

    void doVideoPaused(VideoContentItem item);

    void doVideoCompleted(VideoContentItem item);

    void doVideoError(VideoContentItem item, String code, String msg);

    // A tube page asks for a task (a rewarded ad) before it unlocks episodes.
    void doTask();

    int getFreeEpisodeCount();

    int getUnlockEpisodeCount();
}
