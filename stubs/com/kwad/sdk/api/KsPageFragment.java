/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served): a content page as a plain fragment. When it
 * shows, it plays one item: a content page tells its video listener; a tube page plays the first
 * episode after the free ones, and while that one is locked it asks for an ad and unlocks on reward.
 */
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeData;
import com.kwad.sdk.api.tube.KSTubeParam;

public class KsPageFragment extends Fragment implements KsContentPage, KsFeedPage, KsHorizontalFeedPage, KsTubePage {
    private final long posId;
    private final KSTubeParam tubeParam;
    private int unlockedEpisodes;
    private VideoListener videoListener;
    private InteractListener interactListener;

    public KsPageFragment() {
        this(0, null);
    }

    KsPageFragment(long posId, KSTubeParam tubeParam) {
        this.posId = posId;
        this.tubeParam = tubeParam;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return KsAd.plainView(inflater.getContext(), tubeParam == null ? "Kuaishou videos" : "Kuaishou episodes");
    }

    @Override
    public void onResume() {
        super.onResume();
        ContentItem item = new ContentItem();
        item.materialType = 1;
        if (tubeParam == null) {
            item.id = posId + "-1";
            if (videoListener != null) {
                videoListener.onVideoPlayStart(item);
            }
            return;
        }
        item.position = tubeParam.freeEpisodeCount;
        item.id = posId + "-" + item.position;
        item.tubeData = new KSTubeData(item.position >= tubeParam.freeEpisodeCount + unlockedEpisodes);
        if (interactListener != null && interactListener.isNeedBlock(item)) {
            interactListener.showAdIfNeeded(requireActivity(), item, () -> unlockedEpisodes += tubeParam.unlockEpisodeCount);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoListener != null) {
            ContentItem item = new ContentItem();
            item.id = posId + "-1";
            item.materialType = 1;
            videoListener.onVideoPlayPaused(item);
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    @Override
    public void setPageInteractListener(InteractListener listener) {
        interactListener = listener;
    }
}
