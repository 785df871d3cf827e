/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served): the popular (feed) content page.
 */
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

public interface KsFeedPage {
    Fragment getFragment();

    boolean onBackPressed();

    void setVideoListener(KsContentPage.VideoListener listener);
}
