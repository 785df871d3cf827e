/*
 * Holds the result of a successful video content load: the fragment to show and the manager that
 * produced it. Each constructor sets just one of the two managers. destroy releases that manager
 * and drops the fragment. Back presses go to the tube manager first, then to the content manager.
 */
package com.kc.openset.video;

import androidx.fragment.app.Fragment;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public class VideoContentResultImp implements VideoContentResult {

    /**
     * Only the manager passed to the chosen constructor is non-null; the other field stays null.
     */
    public VideoContentManager contentManager;
    public VideoTubeManager tubeManager;
    public Fragment fragment;

    public VideoContentResultImp(Fragment fragment, VideoContentManager videoContentManager) {
        this.fragment = fragment;
        this.contentManager = videoContentManager;
    }

    public VideoContentResultImp(Fragment fragment, VideoTubeManager videoTubeManager) {
        this.fragment = fragment;
        this.tubeManager = videoTubeManager;
    }

    @Override
    public void destroy() {
        fragment = null;
        if (tubeManager != null) {
            tubeManager.release();
            tubeManager = null;
        }
        if (contentManager != null) {
            contentManager.release();
            contentManager = null;
        }
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public boolean onBackPress() {
        if (null != tubeManager) {
            return tubeManager.onBackPress();
        }

        return null != contentManager && contentManager.onBackPress();
    }
}
