/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served): the tube (episodes) page, which asks its
 * host to show an ad before a locked episode plays.
 */
package com.kwad.sdk.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;

public interface KsTubePage {
    Fragment getFragment();

    boolean onBackPressed();

    void setPageInteractListener(InteractListener listener);

    interface InteractListener {
        void showAdIfNeeded(Activity activity, KsContentPage.ContentItem item, RewardCallback callback);

        boolean isNeedBlock(KsContentPage.ContentItem item);

        void onTubeChannelClick(KSTubeChannelData channelData);
    }

    interface RewardCallback {
        void onRewardArrived();
    }
}
