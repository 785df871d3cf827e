package com.kc.openset.video;

import androidx.fragment.app.Fragment;

/**
 * A loaded video content page: its fragment for the host to show, back-press handling, and release.
 */
public interface VideoContentResult {
    Fragment getFragment();

    boolean onBackPress();

    void destroy();
}
